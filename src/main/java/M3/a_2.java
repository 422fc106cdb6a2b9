/*
 * Tracks whether a network is up. register picks a default-network callback on Android N and
 * later, or a connectivity broadcast receiver before that, and keeps it in listener. unregister
 * hands that object to a main-thread task and forgets it.
 */
package M3;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import tasks.TaskRunnable;

/** Connectivity monitor: a tells whether a network is up while registered. */
public final class a_2 {
    /**
     * Volatile, so a value written on one thread is seen by readers on other threads.
     */
    public volatile boolean connected;
    public final Context b;
    public final ConnectivityManager c;
    // The registered l2.e_2 callback or l2.f_2 receiver.
    Object listener;

    public a_2(Context b) {
        this.b = b;
        c = (ConnectivityManager) b.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void register() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            l2.e_2 callback = new l2.e_2(this);
            c.registerDefaultNetworkCallback(callback);
            listener = callback;
        } else {
            l2.f_2 receiver = new l2.f_2(this);
            b.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            listener = receiver;
        }
    }

    /** Unregisters on the main thread. */
    public void unregister() {
        if (listener != null) {
            // Task kind 18 goes with the callback and 19 with the receiver. listener is cleared
            // right after posting, so a second call posts nothing.
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(listener, this, listener instanceof l2.e_2 ? 18 : 19));
            listener = null;
        }
    }
}
