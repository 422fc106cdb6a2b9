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
    public final AppInfo appInfo;
    public final Bundle params;
    public final int d;
    public final int e;

    public j_2(ServiceConnector a, AppInfo appInfo, Bundle params, int d, int e) {
        this.a = a;
        this.appInfo = appInfo;
        this.params = params;
        this.d = d;
        this.e = e;
    }

    @Override
    public void run() {
        try {
            // params may be null. Only this call is inside the try, so a RemoteException is logged
            // and nothing is retried.
            a.d.setDefaultEventParameters(params, appInfo);
            // Marked used only after a successful send. A RemoteException skips this line.
            a.markServiceUsed();
        } catch (RemoteException ex) {
            a.zzj().f.b("Failed to send default event parameters to service", ex);
        }
    }
}
