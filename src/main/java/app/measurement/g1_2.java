/*
 * Sends the current consent to the service; needs connector.d set, as when run through
 * ServiceConnector.C. A RemoteException is logged on channel f and the service's use time is then
 * left unchanged.
 */
package app.measurement;

import android.os.RemoteException;

/**
 * A request on the service connection; kind 1 sends the current consent.
 */
public final class g1_2 implements Runnable {
    public final ServiceConnector connector;
    public final int kind;

    public g1_2(ServiceConnector connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // The AppInfo is built when the request runs, so it carries the consent stored at that
            // moment, not when the request was queued.
            connector.d.setConsent(connector.createAppInfo(false));
            connector.markServiceUsed();
        } catch (RemoteException e) {
            connector.zzj().f.b("Failed to send consent settings to the service", e);
        }
    }
}
