package services;

import android.os.IBinder;

import com.google.android.gms.internal.base.zaa;

/** The settings service interface as the client sees it. */
public final class ServiceApi extends zaa {
    /**
     * Sent as the interface token on every call; the receiving binder enforces this same string.
     */
    public static final String DESCRIPTOR = "services.ServiceApi";

    public ServiceApi(IBinder binder) {
        super(binder, DESCRIPTOR);
    }
}
