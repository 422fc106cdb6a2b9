package e1;

import android.os.Looper;

public final class h_2 {
    /** True on the main thread, where work must not run. */
    public static boolean a() {
        // A thread without a looper gets null here and counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
