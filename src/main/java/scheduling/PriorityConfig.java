package scheduling;

import java.util.Set;

/** How one delivery priority is scheduled: delay between tries, maximum delay, conditions. */
public final class PriorityConfig {
    public final long delta;
    public final long maxDelay;
    public final Set flags;

    /**
     * Values are stored as given, with no checks; flags is kept by reference.
     */
    public PriorityConfig(long delta, long maxDelay, Set flags) {
        this.delta = delta;
        this.maxDelay = maxDelay;
        this.flags = flags;
    }
}
