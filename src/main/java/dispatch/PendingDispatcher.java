package dispatch;

import android.os.Bundle;

import java.util.LinkedList;

import work.PendingTask;

/** Holds the events that arrive before a callback is there to handle them. */
public final class PendingDispatcher {
    public Dispatchable current;
    public final LinkedList<PendingTask> pending = new LinkedList<>();
    public Bundle state;
}
