package w4;

import java.util.concurrent.ConcurrentLinkedQueue;

import tasks.TaskRunnable;

/** Runs tasks on dispatcher c, at most a at a time, in order. */
public final class i_2 {
    public final int parallelism;
    public final Dispatcher c;
    final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    /**
     * Guarded by this; counts live runners and never exceeds parallelism.
     */
    int running;

    public i_2(int parallelism, Dispatcher c) {
        this.parallelism = parallelism;
        this.c = c;
    }

    public void dispatch(Runnable task) {
        // Enqueued before the count check, so a runner about to stop still sees this task.
        queue.add(task);
        synchronized (this) {
            // At the limit, an existing runner picks the task up from the queue.
            if (running >= parallelism) {
                return;
            }
            running++;
        }
        // Polled after claiming a slot; w() gives the slot back if the queue is already empty.
        Runnable first = w();
        if (first != null) {
            c.j(this, new TaskRunnable(first, this, 0));
        }
    }

    /** The next task; null when none is left, which ends one runner. */
    public Runnable w() {
        while (true) {
            Runnable next = queue.poll();
            if (next != null) {
                return next;
            }
            synchronized (this) {
                running--;
                // A task added since the poll would otherwise wait for the next dispatch.
                if (queue.isEmpty()) {
                    return null;
                }
                // The slot is taken again before the next poll, keeping running exact.
                running++;
            }
        }
    }
}
