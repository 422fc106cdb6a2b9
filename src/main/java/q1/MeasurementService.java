/*
 * Builds and owns one app's measurement components and hands startup to the worker thread. The
 * constructor creates its components one after another, initialising most of them as it goes. It
 * then posts a TaskRunnable carrying the init config to the scheduler. Components reach the
 * context, clock, logger and scheduler through the zz accessors. j() and l() throw until their
 * components have been assigned.
 */
package q1;

import android.content.Context;

import app.measurement.A0_2;
import app.measurement.ComponentBase;
import app.measurement.LocalDataStore;
import app.measurement.J0_2;
import app.measurement.J_2;
import app.measurement.AnalyticsController;
import app.measurement.MeasurementLogger;
import app.measurement.MeasurementUtils;
import app.measurement.ServiceConnector;
import app.measurement.MeasurementSessionTracker;

import java.util.concurrent.atomic.AtomicInteger;

import tasks.TaskRunnable;

/**
 * The app's measurement: it owns the components and starts them on its worker.
 */
public final class MeasurementService implements A0_2 {
    public final Context a;
    // The origin of the init parameters, when another client drives this measurement.
    public final String b;
    /**
     * Creation time of this service, in wall-clock milliseconds.
     */
    public final long M = System.currentTimeMillis();
    public final AtomicInteger L = new AtomicInteger();
    public int J;
    public final clock.Host clock = new clock.Host();
    public final MeasurementConfig config;
    public final MeasurementLogger logger;
    public final TaskScheduler scheduler;
    public final MeasurementSettings m;
    public final MeasurementUtils q;
    public final AnalyticsController analytics;
    public final MeasurementSessionTracker sessionTracker;
    public final w.h_2 sessionHelper;
    public LocalDataStore y;
    public ServiceConnector z;
    public p_2 A;
    public J_2 B;
    public boolean C;

    public MeasurementService(Context context, J0_2 initConfig) {
        a = context;
        // Stays null when initConfig.g is null.
        b = initConfig.g == null ? null : initConfig.g.zze;
        config = new MeasurementConfig(this);
        logger = new MeasurementLogger(this);
        logger.A();
        scheduler = new TaskScheduler(this);
        scheduler.A();
        m = new MeasurementSettings(this);
        q = new MeasurementUtils(this);
        analytics = new AnalyticsController(this);
        analytics.v = new t0_2(this);
        analytics.A();
        sessionTracker = new MeasurementSessionTracker(this);
        sessionTracker.A();
        sessionHelper = new w.h_2(this);
        sessionHelper.A();
        // The post uses the scheduler's handler, which TaskScheduler.onInit assigns. Posting is
        // the final step, so the task is queued only after every component here has been built.
        scheduler.post(new TaskRunnable(initConfig, this, 4));
    }

    // Throws unless the component exists and is initialised.
    public static void ensureInitialized(ComponentBase component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
        component.z();
    }

    public static void c(ComponentBase component) {
        ensureInitialized(component);
    }

    public static void b(ComponentBase component) {
        ensureInitialized(component);
    }

    public J_2 j() {
        // The constructor leaves B null, so j() throws "Component not created" until B is
        // assigned; l() behaves the same way for z.
        b(B);
        return B;
    }

    public ServiceConnector l() {
        b(z);
        return z;
    }

    public void m() {
        if (!C) {
            throw new IllegalStateException("AppMeasurement is not initialized");
        }
    }

    // Collection is on unless deactivated in the manifest or turned off, by the app or its manifest.
    public boolean e() {
        // For example, deactivated=true in the manifest gives false even when measurement_enabled
        // is stored as true.
        if (Boolean.TRUE.equals(config.C("firebase_analytics_collection_deactivated"))) {
            return false;
        }
        // A stored app choice outranks the manifest's collection_enabled value. The default true
        // is never used because contains was checked first.
        if (m.B().contains("measurement_enabled")) {
            return m.B().getBoolean("measurement_enabled", true);
        }
        // With nothing stored and no deactivation, collection is off only when the manifest sets
        // collection_enabled to false; when that entry is absent, collection is on.
        return !Boolean.FALSE.equals(config.C("firebase_analytics_collection_enabled"));
    }

    // Uploading needs network permissions and, in an ordinary app, the measurement receiver and service.
    public boolean f() {
        // && binds tighter than ||, so the receiver and the service are both required only when
        // neither earlier alternative holds. Both permissions are required in every case.
        return q.v0("android.permission.INTERNET") && q.v0("android.permission.ACCESS_NETWORK_STATE")
                && (c1.c_2.a(a).d() || config.H() || MeasurementUtils.isReceiverEnabled(a) && MeasurementUtils.isServiceEnabled(a));
    }

    @Override
    public Context zza() {
        return a;
    }

    @Override
    public clock.Host zzd() {
        return clock;
    }

    @Override
    public MeasurementLogger zzj() {
        return logger;
    }

    @Override
    public TaskScheduler zzl() {
        return scheduler;
    }
}
