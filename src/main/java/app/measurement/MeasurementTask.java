/*
 * Runnable that fetches user properties in two stages selected by taskType. A type 0 task, built
 * from an AnalyticsController, gets the service connector, runs its s and z calls, builds app info
 * with createAppInfo(false) and queues a UserPropertiesTask carrying the AtomicReference, origin
 * and payload string. A type 1 task, built from a ServiceConnector, calls the remote service for
 * the given app id and origin and passes the resulting bundle to the zzdo receiver from a finally
 * block.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzdo;

import common.Checks;

import java.util.concurrent.atomic.AtomicReference;

public final class MeasurementTask implements Runnable {
    // 0 schedules a user-properties request, 1 performs it against the remote service.
    public final int taskType;
    public final ComponentBase component;
    /**
     * Holds an AtomicReference for type 0 and an AppInfo for type 1.
     */
    public final Object holder;
    public final String appId;
    public final String origin;
    public final boolean includeInternal;
    /**
     * Holds a String for type 0 and the zzdo receiver for type 1.
     */
    public final Object payload;

    public MeasurementTask(AnalyticsController controller, AtomicReference reference, String origin, String payload, boolean includeInternal) {
        this.taskType = 0;
        this.component = controller;
        this.holder = reference;
        // Type 0 has no app id; only type 1 sends one to the remote service.
        this.appId = null;
        this.origin = origin;
        this.payload = payload;
        this.includeInternal = includeInternal;
    }

    @Override
    public final void run() {
        int type = this.taskType;
        ComponentBase component = this.component;
        Object payload = this.payload;
        Object holder = this.holder;
        switch (type) {
            case 0:
                ServiceConnector connector = ((q1.MeasurementService) ((AnalyticsController) component).a).l();
                AtomicReference atomicReference = (AtomicReference) holder;
                String value = (String) payload;
                connector.s();
                connector.z();
                AppInfo appInfo = connector.createAppInfo(false);
                connector.C(new UserPropertiesTask(connector, atomicReference, this.origin, value, appInfo, this.includeInternal));
                return;
            default:
                ServiceConnector serviceConnector = (ServiceConnector) component;
                // Starts empty, so the receiver still gets an empty bundle when the remote call
                // throws.
                Bundle bundle = new Bundle();
                RemoteService remoteService = serviceConnector.d;
                // Without a service connection it returns before the try block is entered, so the
                // receiver gets no bundle.
                if (remoteService == null) {
                    serviceConnector.zzj().f.c("Failed to get user properties; not connected to service", this.appId, this.origin);
                    return;
                }
                try {
                    // A null AppInfo fails here; that exception is not a RemoteException, so it
                    // propagates, but the finally block still sends the empty bundle first.
                    Checks.checkNotNull((AppInfo) holder);
                    bundle = MeasurementUtils.userPropertiesToBundle(remoteService.getUserProperties(this.appId, this.origin, this.includeInternal, (AppInfo) holder));
                    // Only reached when the remote call and the conversion both succeed.
                    serviceConnector.markServiceUsed();
                } catch (RemoteException e) {
                    serviceConnector.zzj().f.c("Failed to get user properties; remote exception", this.appId, e);
                } finally {
                    serviceConnector.getUtils().sendBundle((zzdo) payload, bundle);
                }
                return;
        }
    }

    public MeasurementTask(ServiceConnector connector, String appId, String origin, AppInfo appInfo, boolean includeInternal, zzdo receiver) {
        this.taskType = 1;
        this.component = connector;
        this.appId = appId;
        this.origin = origin;
        this.holder = appInfo;
        this.includeInternal = includeInternal;
        this.payload = receiver;
    }
}
