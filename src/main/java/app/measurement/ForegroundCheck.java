package app.measurement;

import android.app.ActivityManager;

/**
 * At start-up, records activity when the app is in the foreground, so a timed-out session starts again.
 */
public final class ForegroundCheck {
    public final t1_2 a;

    public ForegroundCheck(t1_2 a) {
        this.a = a;
    }

    public void y() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            ((q1.q0_2) a.a).u.recordTime(System.currentTimeMillis(), false);
        }
    }
}
