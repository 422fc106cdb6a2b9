/*
 * Drains a connected connection's queue. Under the connection's lock, each request is polled,
 * filed under its id in e, and given a 30-second task. The message is then sent outside the lock.
 */
package R0;

import android.os.Message;
import android.os.RemoteException;

import java.util.concurrent.TimeUnit;

import tasks.TaskRunnable;

/** Sends a connection's queued requests (kind 0, the only kind posted), each with a timeout. */
public final class l_2 implements Runnable {
    public final n_2 a;

    public l_2(n_2 a, int kind) {
        this.a = a;
    }

    @Override
    public void run() {
        while (true) {
            p_2 r;
            synchronized (a) {
                if (a.a != 2 || (r = a.queued.poll()) == null) {
                    return;
                }
                a.e.put(r.a, r);
                a.f.c.schedule(new TaskRunnable(a, r, 2), 30, TimeUnit.SECONDS);
            }
            Message m = Message.obtain();
            m.what = r.what;
            // arg1 carries the request id, which handleMessage uses to find the pending request.
            m.arg1 = r.a;
            m.replyTo = a.replyTo;
            m.setData(r.data);
            try {
                a.c.send(m);
            } catch (RemoteException e) {
                // A failed send closes the connection and fails everything still queued or
                // pending.
                a.a(2, e.getMessage());
            }
        }
    }
}
