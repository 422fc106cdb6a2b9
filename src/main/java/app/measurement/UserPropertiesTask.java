/*
 * Fetches user properties through the connector's RemoteService d into an AtomicReference; d must
 * be set when run executes, as it is for requests run through ServiceConnector.C. The monitor is
 * held for the call and notifyAll runs in finally, so a thread waiting on the reference wakes on
 * success or failure; after a RemoteException the reference keeps its earlier value.
 */
package app.measurement;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Gets the user properties of an app and origin from the service into a reference, waking its waiters.
 */
public final class UserPropertiesTask implements Runnable {
    public final ServiceConnector connector;
    public final AtomicReference reference;
    public final String origin;
    public final String appId;
    public final AppInfo appInfo;
    public final boolean includeInternal;

    public UserPropertiesTask(ServiceConnector connector, AtomicReference reference, String origin, String appId, AppInfo appInfo, boolean includeInternal) {
        this.connector = connector;
        this.reference = reference;
        this.origin = origin;
        this.appId = appId;
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
    }

    @Override
    public void run() {
        synchronized (reference) {
            try {
                // A null appId asks for the app that appInfo describes.
                reference.set(connector.d.getUserProperties(appId, origin, includeInternal, appInfo));
                connector.markServiceUsed();
            } catch (RemoteException e) {
                connector.zzj().f.c("Failed to get user properties; remote exception", appId, e);
            } finally {
                reference.notifyAll();
            }
        }
    }
}
