package q1;

import android.os.Handler;
import android.os.Looper;

import app.measurement.A0_2;
import tasks.TaskRunnable;

/** A delayed task: posted on the main thread, run on the host's worker. */
public abstract class n_2 {
    public final A0_2 a;
    public final TaskRunnable b;
    // The time it was scheduled, 0 when nothing is.
    public volatile long c;
    /**
     * Bound to the main looper, so the delay is counted on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public n_2(A0_2 a) {
        this.a = a;
        b = new TaskRunnable(a, this, 3);
    }

    public abstract void c();

    public final void schedule(long delay) {
        // Cancel first so at most one run is pending; rescheduling restarts the whole delay.
        cancel();
        c = System.currentTimeMillis();
        handler.postDelayed(b, delay);
    }

    public final void cancel() {
        c = 0L;
        handler.removeCallbacks(b);
    }
}
