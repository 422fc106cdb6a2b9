package work;

import dispatch.PendingDispatcher;

/** An event waiting for the dispatcher's callback; run hands it to the current one. */
public final class PendingTask implements Runnable {
    public final PendingDispatcher dispatcher;
    public final Object event;

    public PendingTask(PendingDispatcher dispatcher, Object event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        // Reads current at run time, so queued tasks reach whichever callback is set then; a null
        // current throws.
        dispatcher.current.handle(event);
    }
}
