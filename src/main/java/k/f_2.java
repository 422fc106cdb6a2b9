package k;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.SparseArray;

import app.measurement.A1_2;
import app.measurement.I0_2;
import app.measurement.AnalyticsController;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/**
 * One class in three roles, by constructor: messenger wrapper (b = Messenger), event interceptor
 * (b = service) and trigger-registration callback (b = trigger URI, c = event manager).
 */
public final class f_2 implements I0_2 {
    public final Object b;
    public final Object c;

    public f_2(IBinder binder) throws RemoteException {
        // The descriptor is checked first, so a binder of another interface fails here rather than
        // on send.
        String d = binder.getInterfaceDescriptor();
        if (!"android.os.IMessenger".equals(d)) {
            throw new RemoteException("Invalid interface descriptor: " + d);
        }
        b = new Messenger(binder);
        c = null;
    }

    public f_2(AppMeasurementDynamiteService service) {
        b = service;
        c = null;
    }

    public f_2(A1_2 uri, AnalyticsController manager) {
        b = uri;
        c = manager;
    }

    /**
     * Valid only for an instance built from a binder; the other roles throw ClassCastException.
     */
    public void send(Message m) throws RemoteException {
        ((Messenger) b).send(m);
    }

    /** Records the registered URI's timestamp under its source. */
    public void z() {
        // Valid only for the trigger-callback role.
        A1_2 uri = (A1_2) b;
        q1.MeasurementSettings prefs = ((AnalyticsController) c).q();
        SparseArray<Long> registered = prefs.C();
        // SparseArray.put replaces any earlier timestamp under the same key.
        registered.put(uri.c, uri.b);
        prefs.setRegisteredTriggers(registered);
    }

    /** A failed registration is logged and not retried; the next pending URI is registered. */
    public void u(Throwable t) {
        AnalyticsController manager = (AnalyticsController) c;
        manager.n = false;
        manager.zzj().f.c("registerTriggerAsync failed with throwable", ((A1_2) b).a, t);
        manager.V();
    }

    @Override
    public String toString() {
        // Only the trigger role prints its URI; the other roles use Object's default.
        return b instanceof A1_2 ? "TriggerCallback{uri=" + ((A1_2) b).a + "}" : super.toString();
    }
}
