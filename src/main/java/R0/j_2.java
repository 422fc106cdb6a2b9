package R0;

import android.os.Bundle;
import android.os.RemoteException;

import app.measurement.AppInfo;
import app.measurement.ServiceConnector;

/**
 * A request on the measurement's service connection; kind 10 sends the app info with its default event
 * parameters (null keeps those the service has).
 */
public final class j_2 implements Runnable {
    public final ServiceConnector a;
    public final AppInfo b;
    public final Bundle c;
    public final int d;
    public final int e;

    public j_2(ServiceConnector a, AppInfo b, Bundle c, int d, int e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public void run() {
        try {
            a.d.setDefaultEventParameters(c, b);
            a.markServiceUsed();
        } catch (RemoteException ex) {
            a.zzj().f.b("Failed to send default event parameters to service", ex);
        }
    }
}
