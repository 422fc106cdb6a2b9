package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

/**
 * The measurement service as the app's connection sees it.
 */
public interface G_2 {
    void x1(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;

    // A null appId means the app of appInfo.
    List<UserProperty> getUserProperties(String appId, String origin, boolean includeInternal, L1_2 appInfo) throws RemoteException;

    void setDefaultEventParameters(Bundle params, L1_2 appInfo) throws RemoteException;

    void setConsent(L1_2 appInfo) throws RemoteException;

    String getAppInstanceId(L1_2 appInfo) throws RemoteException;

    List<A1_2> getTriggerUris(L1_2 appInfo) throws RemoteException;

    void setUserProperty(UserProperty property, L1_2 appInfo) throws RemoteException;

    void logEvent(EventData event, L1_2 appInfo) throws RemoteException;
}
