package l2;

import android.net.ConnectivityManager;
import android.net.Network;

/** Tells the monitor when the default network comes and goes. */
public final class e_2 extends ConnectivityManager.NetworkCallback {
    public final M3.a_2 monitor;

    public e_2(M3.a_2 monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onAvailable(Network network) {
        // Only availability sets the flag; this callback keeps no count of networks.
        monitor.connected = true;
    }

    @Override
    public void onLost(Network network) {
        // Cleared outright on loss, even if another network is still up.
        monitor.connected = false;
    }
}
