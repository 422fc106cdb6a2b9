package app.measurement;

import android.os.RemoteException;

/**
 * A request on the service connection; kind 1 sends the current consent.
 */
public final class g1_2 implements Runnable {
    public final ServiceConnector a;
    public final int b;

    public g1_2(ServiceConnector a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        try {
            a.d.setConsent(a.createAppInfo(false));
            a.markServiceUsed();
        } catch (RemoteException e) {
            a.zzj().f.b("Failed to send consent settings to the service", e);
        }
    }
}
