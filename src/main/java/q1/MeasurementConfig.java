package q1;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemProperties;

import app.measurement.FeatureFlag;
import app.measurement.F0_2;

/**
 * The measurement config: flags, the app's manifest meta-data and the debug app property.
 */
public final class MeasurementConfig {
    public final MeasurementService host;
    public final String debugApp;
    public i0_2 d;

    public MeasurementConfig(MeasurementService host) {
        this.host = host;
        // Read once at construction; a later change of the property reaches only a new config.
        this.debugApp = SystemProperties.get("debug.firebase.analytics.app");
    }

    public boolean isFeatureEnabled(String appId, FeatureFlag flag) {
        // appId is not consulted: the flag's own value decides for every app, and only a true
        // Boolean enables.
        return Boolean.TRUE.equals(flag.a(null));
    }

    // A boolean from the manifest meta-data, or null when it isn't there.
    public Boolean C(String key) {
        Bundle metaData = metaData();
        return metaData == null || !metaData.containsKey(key) ? null : metaData.getBoolean(key);
    }

    public Bundle metaData() {
        try {
            return host.a.getPackageManager().getApplicationInfo(host.a.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields null, which C treats like absent meta-data.
            return null;
        }
    }

    public F0_2 A(String key, boolean unused) {
        Boolean value = C(key);
        // An absent key maps to UNINITIALIZED, true to GRANTED, false to DENIED.
        return value == null ? F0_2.UNINITIALIZED : value ? F0_2.GRANTED : F0_2.DENIED;
    }

    // Measurement running inside the services package itself needs no receiver or service of the app's own.
    public boolean H() {
        return "com.google.android.gms".equals(host.a.getPackageName());
    }
}
