package app.measurement;

import android.content.ComponentName;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.zzdo;
import com.google.android.gms.measurement.internal.zzic;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import q1.MeasurementService;

/**
 * The measurement's connection to the measurement service; requests wait until it is connected.
 */
public final class ServiceConnector extends ManagedComponent {
    /**
     * Null until onConnected runs, and again after I().
     */
    public RemoteService d;
    public final o1_2 connection = new o1_2(this);
    public final List<Runnable> pending = new ArrayList<>();
    /**
     * Milliseconds from SystemClock.elapsedRealtime, which keeps counting through deep sleep and
     * ignores wall-clock changes.
     */
    public long lastUsed;

    public ServiceConnector(MeasurementService host) {
        super(host);
    }

    public AppInfo createAppInfo(boolean unused) {
        J_2 identity = t();
        // Identity values come from t(), and the stored consent string and DMA consent settings
        // come from q().
        return new AppInfo(identity.C(), identity.D(), identity.r, ((MeasurementService) a).e(), q().D().toString(),
                q().B().getString("dma_consent_settings", null));
    }

    public void C(Runnable request) {
        s();
        z();
        if (d != null) {
            request.run();
        } else {
            pending.add(request);
            // The request is added to pending before the connection starts, so onConnected finds
            // it when it drains the queue.
            H();
        }
    }

    public void D(AtomicReference<String> reference) {
        s();
        z();
        AppInfo appInfo = createAppInfo(false);
        // The lookup runs with the reference's monitor held and notifyAll in finally, so a thread
        // waiting on the reference wakes even after a RemoteException, in which case the reference
        // keeps its old value.
        C(() -> {
            synchronized (reference) {
                try {
                    reference.set(d.getAppInstanceId(appInfo));
                    // The id is cached in q().m unless analytics storage is DENIED; an
                    // UNINITIALIZED value counts as allowed, see StateSnapshot.i.
                    if (q().D().i(ConsentType.ANALYTICS_STORAGE)) {
                        q().m.d(reference.get());
                    }
                    markServiceUsed();
                } catch (RemoteException e) {
                    zzj().f.b("Failed to get app instance id", e);
                } finally {
                    reference.notifyAll();
                }
            }
        });
    }

    // The measurement service runs in this process: connecting hands its binder to the connection.
    public void H() {
        s();
        if (d == null) {
            // Calls the connection callback directly with a zzic over the host; the callback only
            // posts onConnected, so d stays null until that post runs on the worker.
            connection.onServiceConnected(new ComponentName(zza(), "com.google.android.gms.measurement.AppMeasurementService"),
                    new zzic(ComponentHost.get((MeasurementService) a)));
        }
    }

    public void I() {
        s();
        d = null;
    }

    public void onConnected(RemoteService service) {
        s();
        d = service;
        // Requests run in the order they were queued, after d is set, so each can use the service.
        for (Runnable request : pending) {
            request.run();
        }
        pending.clear();
    }

    // Whether the device's own measurement service is installed.
    public boolean isServicesInstalled() {
        return getUtils().getServicesVersion() > 0;
    }

    // An old service takes consent only from the app info, so it is sent again.
    public void G(boolean withParameters) {
        // Default event parameters from q().E.v() are sent only when withParameters is true;
        // otherwise null goes in their place.
        C(new R0.j_2(this, createAppInfo(false), withParameters ? q().E.v() : null, 10, 0));
    }

    public void setCurrentScreen(e1_2 screen) {
        zzl().post(new tasks.TaskRunnable(screen, this, 12));
    }

    public void getUserProperties(String appId, String origin, boolean includeInternal, zzdo receiver) {
        zzl().post(new MeasurementTask(this, appId, origin, createAppInfo(false), includeInternal, receiver));
    }

    public void markServiceUsed() {
        lastUsed = SystemClock.elapsedRealtime();
    }
}
