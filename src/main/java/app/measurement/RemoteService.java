/*
 * The calls the measurement connection makes on the service; each one takes the calling app's
 * AppInfo and may throw RemoteException, which the connector's requests catch and log.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

/**
 * The measurement service as the app's connection sees it.
 */
public interface RemoteService {
    /**
     * Reports a screen view by its id, name, class and package.
     */
    void x1(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;

    // A null appId means the app of appInfo.
    List<UserProperty> getUserProperties(String appId, String origin, boolean includeInternal, AppInfo appInfo) throws RemoteException;

    void setDefaultEventParameters(Bundle params, AppInfo appInfo) throws RemoteException;

    void setConsent(AppInfo appInfo) throws RemoteException;

    String getAppInstanceId(AppInfo appInfo) throws RemoteException;

    /**
     * Returns the app's pending trigger URIs as A1_2 entries.
     */
    List<A1_2> getTriggerUris(AppInfo appInfo) throws RemoteException;

    void setUserProperty(UserProperty property, AppInfo appInfo) throws RemoteException;

    void logEvent(EventData event, AppInfo appInfo) throws RemoteException;
}
