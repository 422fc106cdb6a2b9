/*
 * Helpers used across measurement: permission checks, whether the manifest's receiver and service
 * are enabled, the installed services version, app id change detection, and returning values to a
 * zzdo receiver as Bundles. A failed package lookup maps to false or 0 instead of throwing, and a
 * remote error while returning a bundle is logged on channel n and swallowed.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.zzdo;

import java.util.List;

import q1.MeasurementService;

/**
 * The measurement's utilities: permissions, manifest components, app id changes and result receivers.
 */
public final class MeasurementUtils extends ComponentBase {
    public MeasurementUtils(MeasurementService host) {
        super(host);
    }

    public void k0() {
    }

    // 1 when the platform can register trigger URIs.
    public long C0() {
        // Build.VERSION_CODES.R is API 30, so a device on API 29 gets 0.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? 1L : 0L;
    }

    public boolean v0(String permission) {
        // checkCallingOrSelfPermission passes when either the calling process or this one holds
        // the permission.
        return zza().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isDebugApp(String appId, String debugApp) {
        // An empty or null debugApp never matches, so isDebugApp("", "") is false.
        return !TextUtils.isEmpty(debugApp) && debugApp.equals(appId);
    }

    public static boolean isReceiverEnabled(Context context) {
        // NameNotFoundException means the component isn't declared, so that case reads as
        // disabled.
        try {
            return context.getPackageManager().getReceiverInfo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementReceiver"), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isServiceEnabled(Context context) {
        try {
            return context.getPackageManager().getServiceInfo(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"), 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // True when a stored id exists and differs from the current one: GMP app ids when both are known, else AdMob ids.
    public static boolean hasAppIdChanged(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        // Example: gmp "1:a" against stored "1:b" gives true; with gmp empty, admob "x" against
        // stored "x" gives false, and an empty stored AdMob id always gives false.
        if (!TextUtils.isEmpty(gmpAppId) && !TextUtils.isEmpty(storedGmpAppId)) {
            return !gmpAppId.equals(storedGmpAppId);
        }
        return !TextUtils.isEmpty(storedAdmobAppId) && !storedAdmobAppId.equals(admobAppId);
    }

    // The version of the device's measurement service, 0 when it isn't installed.
    public int getServicesVersion() {
        try {
            // A missing package yields 0, which ServiceConnector.isServicesInstalled reads as not
            // installed.
            return zza().getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void N(zzdo receiver, long value) {
        Bundle bundle = new Bundle();
        // The value travels under the key "r" in a fresh bundle.
        bundle.putLong("r", value);
        sendBundle(receiver, bundle);
    }

    public void sendBundle(zzdo receiver, Bundle bundle) {
        try {
            // A RemoteException is logged, not rethrown, so the caller is not told that delivery
            // failed.
            receiver.zza(bundle);
        } catch (RemoteException e) {
            zzj().n.b("Error returning bundle value to wrapper", e);
        }
    }

    public static Bundle userPropertiesToBundle(List<UserProperty> properties) {
        Bundle bundle = new Bundle();
        // Values of any type other than String, Long or Double are skipped, and a later property
        // with the same name overwrites an earlier one.
        for (UserProperty property : properties) {
            if (property.value instanceof String) {
                bundle.putString(property.name, (String) property.value);
            } else if (property.value instanceof Long) {
                bundle.putLong(property.name, (Long) property.value);
            } else if (property.value instanceof Double) {
                bundle.putDouble(property.name, (Double) property.value);
            }
        }
        return bundle;
    }
}
