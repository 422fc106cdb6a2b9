package l2;

import android.net.ConnectivityManager;
import android.net.Network;

/** Tells the monitor when the default network comes and goes. */
public final class e_2 extends ConnectivityManager.NetworkCallback {
    public final M3.a_2 a;

    public e_2(M3.a_2 a) {
        this.a = a;
    }

    @Override
    public void onAvailable(Network network) {
        a.connected = true;
    }

    @Override
    public void onLost(Network network) {
        a.connected = false;
    }
}
