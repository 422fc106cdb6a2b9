package R0;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.SparseArray;

import java.util.ArrayDeque;

import tasks.TaskRunnable;

/** One messenger connection: binds the service, sends queued requests, matches replies by id. */
public final class n_2 implements ServiceConnection, Handler.Callback {
    // 0 new, 1 binding, 2 connected, 3 closed
    public int a;
    public k.f_2 c;
    public final ArrayDeque<p_2> queued = new ArrayDeque<>();
    /**
     * Requests already sent and awaiting a reply, keyed by request id.
     */
    public final SparseArray<p_2> e = new SparseArray<>();
    public final MessengerIpcClient f;
    /**
     * Replies arrive on the main thread through handleMessage.
     */
    public final Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper(), this));

    public n_2(MessengerIpcClient f) {
        this.f = f;
    }

    /** Queues a request, binding on first use; false once closed. */
    public synchronized boolean enqueue(p_2 r) {
        // Once closed, the caller must build a new connection.
        if (a == 3) {
            return false;
        }
        queued.add(r);
        // Only the first request binds. Later ones wait in the queue until connected.
        if (a == 0) {
            a = 1;
            if (!f.context.bindService(f.intent, this, Context.BIND_AUTO_CREATE)) {
                // A failed bind fails the request just queued and closes this connection.
                a(0, "Unable to bind to service");
            }
        } else if (a == 2) {
            // Already connected, so a sender drains the queue on the client's executor.
            f.c.execute(new l_2(this, 0));
        }
        return true;
    }

    /** Fails every queued and pending request with msg and unbinds. */
    public synchronized void a(int code, String msg) {
        android.util.Log.d("MessengerIpcClient", "Disconnected: " + code + ", " + msg);
        c0.k_2 ex = new c0.k_2(msg, null);
        for (p_2 r : queued) {
            r.a(ex);
        }
        queued.clear();
        for (int i = 0; i < e.size(); i++) {
            e.valueAt(i).a(ex);
        }
        e.clear();
        // Unbinds only once, so repeated closes are harmless.
        if (a != 3) {
            a = 3;
            f.context.unbindService(this);
        }
    }

    /** Unbinds when connected with nothing queued or pending. */
    public synchronized void c() {
        // Keeps the binding while any request is queued or waiting, so the last reply is what
        // closes it.
        if (a == 2 && queued.isEmpty() && e.size() == 0) {
            a = 3;
            f.context.unbindService(this);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Called on the main thread. The binder is handed to the client's executor.
        f.c.execute(new TaskRunnable(this, binder, 1));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Uses the same code 2 as a failed send.
        a(2, "Service disconnected");
    }

    // A reply: arg1 is the request id, data the result.
    @Override
    public boolean handleMessage(Message m) {
        p_2 r;
        synchronized (this) {
            r = e.get(m.arg1);
            // A reply whose id is not pending, e.g. after a close or a repeat of a handled reply,
            // is dropped.
            if (r == null) {
                return true;
            }
            // Removed before c(), so the last reply lets the connection unbind.
            e.remove(m.arg1);
            c();
        }
        // Completed outside the lock, so dependent callbacks run without holding it.
        r.complete(m.getData());
        return true;
    }
}
