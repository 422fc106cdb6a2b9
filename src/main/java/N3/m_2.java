package N3;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

import tasks.TaskRunnable;

/** A named limit that grows when reached. */
public final class m_2 {
    public static final Logger c = Logger.getLogger(m_2.class.getName());
    public final String a;
    /**
     * Atomic, so readers on any thread see the latest limit without locking.
     */
    public final AtomicLong b;
    final Executor executor;

    public m_2(String a, long limit, Executor executor) {
        this.a = a;
        b = new AtomicLong(limit);
        this.executor = executor;
    }

    /** True while value is under the limit; reaching it asks d for a larger one. */
    public boolean isUnderLimit(long value) {
        long limit = b.get();
        // Strictly below: a value equal to the limit counts as reached. With limit 100, values 0
        // to 99 pass.
        if (value < limit) {
            return true;
        }
        // Every call at or over the limit posts another request until the limit rises.
        executor.execute(new TaskRunnable(new l_2(limit, this), null, 20));
        return false;
    }
}
