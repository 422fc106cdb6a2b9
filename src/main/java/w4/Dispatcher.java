package w4;

/** Where a limited queue runs: v() tells whether work must be handed back, j() submits it. */
public interface Dispatcher {
    boolean v();

    /**
     * i_2 passes itself as context, with a runner that drains its queue.
     */
    void j(Object context, Runnable task);
}
