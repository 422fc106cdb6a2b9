package R0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

/** Messenger IPC client: the service it binds, request ids, and the executor its connection runs on. */
public final class MessengerIpcClient {
    public final Context context;
    public final Intent intent;
    public final ScheduledExecutorService c;
    public n_2 d;
    /**
     * Guarded by this client's lock, which a() holds.
     */
    int nextId;

    public MessengerIpcClient(Context context, Intent intent, ScheduledExecutorService c) {
        this.context = context;
        this.intent = intent;
        this.c = c;
    }

    /** Sends what and data to the service; the future completes with the reply's data. */
    public synchronized Future<Bundle> a(int what, Bundle data) {
        // Ids grow by one per request and wrap on int overflow.
        p_2 r = new p_2(nextId++, what, data);
        // A closed connection refuses requests; a new one binds again.
        if (d == null || !d.enqueue(r)) {
            d = new n_2(this);
            // A new connection starts in state 0, so it always accepts. A failed bind fails the
            // request instead.
            d.enqueue(r);
        }
        return r;
    }
}
