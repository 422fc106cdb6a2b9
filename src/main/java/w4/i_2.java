package w4;

import java.util.concurrent.ConcurrentLinkedQueue;

import tasks.TaskRunnable;

/** Runs tasks on dispatcher c, at most a at a time, in order. */
public final class i_2 {
    public final int a;
    public final Dispatcher c;
    final ConcurrentLinkedQueue<Runnable> d = new ConcurrentLinkedQueue<>();
    int b;

    public i_2(int a, Dispatcher c) {
        this.a = a;
        this.c = c;
    }

    public void dispatch(Runnable task) {
        d.add(task);
        synchronized (this) {
            if (b >= a) {
                return;
            }
            b++;
        }
        Runnable first = w();
        if (first != null) {
            c.j(this, new TaskRunnable(first, this, 0));
        }
    }

    /** The next task; null when none is left, which ends one runner. */
    public Runnable w() {
        while (true) {
            Runnable next = d.poll();
            if (next != null) {
                return next;
            }
            synchronized (this) {
                b--;
                // A task added since the poll would otherwise wait for the next dispatch.
                if (d.isEmpty()) {
                    return null;
                }
                b++;
            }
        }
    }
}
