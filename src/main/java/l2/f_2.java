/*
 * Mirrors connectivity broadcasts into the monitor's connected flag: each intent sets it to the
 * inverse of the no-connectivity extra, so an intent without that extra marks the device
 * connected.
 */
package l2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/** Tells the monitor of connectivity changes (before API 24). */
public final class f_2 extends BroadcastReceiver {
    public final M3.a_2 monitor;

    public f_2(M3.a_2 monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        monitor.connected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
    }
}
