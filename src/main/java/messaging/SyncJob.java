/*
 * Records the time of a sync, but only while the device has a connected network. run asks
 * ConnectivityManager for the active network. With none, it registers a ConnectivityReceiver built
 * from this job and returns without touching preferences. Otherwise it stores the current time
 * under last_sync.
 */
package messaging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.measurement.ConnectivityReceiver;

/** Background sync: runs when the device is online, else waits for the next connectivity change. */
public final class SyncJob implements Runnable {
    public final Context context;

    public SyncJob(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDeviceConnected() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A null active network counts as offline, as does one that exists but is not connected.
        return info != null && info.isConnected();
    }

    @Override
    public void run() {
        if (!isDeviceConnected()) {
            new ConnectivityReceiver(this, 1).registerReceiver();
            return;
        }
        // apply writes asynchronously, so run returns before the timestamp reaches disk.
        context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).edit()
                .putLong("last_sync", System.currentTimeMillis()).apply();
    }
}
