package app.measurement;

import android.content.Context;

import java.util.List;

import q1.MeasurementConfig;
import q1.MeasurementDatabase;
import q1.MeasurementService;
import q1.TaskScheduler;
import q1.d_2;
import q1.e0_2;
import q1.i0_2;
import tasks.TaskRunnable;

/**
 * The upload side of the measurement: its store and components, on the measurement's worker.
 */
public final class ComponentHost implements A0_2 {
    /**
     * Read and replaced only in get, under the class lock.
     */
    private static ComponentHost instance;
    public final MeasurementService measurement;
    public final i0_2 a = new i0_2();
    // Work that waits until the upload side has started.
    public List<Runnable> u;
    public e0_2 p;
    public MeasurementDatabase c;
    public r1_2 n;
    public V1_2 f;
    public c1_2 m;
    public B1_2 e;
    public X_2 d;
    // Components built and components initialised.
    public int w;
    public int x;
    public boolean r;

    public ComponentHost(MeasurementService measurement) {
        this.measurement = measurement;
    }

    // The process has one measurement and so one upload side; a new measurement gets a new one.
    public static synchronized ComponentHost get(MeasurementService measurement) {
        // Compares by identity: a different measurement replaces the old upload side, and the old
        // one's state is dropped.
        if (instance == null || instance.measurement != measurement) {
            instance = new ComponentHost(measurement);
            // The start is posted, not run, so it happens later on the worker. Until then r stays
            // false and checkReady throws.
            measurement.scheduler.post(new TaskRunnable(null, instance, 15));
        }
        return instance;
    }

    public static void s(HostedComponent component) {
        // Null means the component was never built. Otherwise it must also be initialised, or w()
        // throws.
        if (component == null) {
            throw new IllegalStateException("Upload Component not created");
        }
        component.w();
    }

    public void W() {
        zzl().s();
    }

    // Runs the waiting work once the upload side has started.
    public void Y() {
        // Does nothing before start or when nothing is waiting.
        if (r && u != null) {
            // u is cleared first, so a runnable that calls Y again sees null and does not rerun
            // the list.
            List<Runnable> waiting = u;
            u = null;
            for (Runnable runnable : waiting) {
                runnable.run();
            }
        }
    }

    public void A() {
        zzl().s();
        Y();
    }

    public MeasurementConfig L() {
        return measurement.config;
    }

    public AppInfo H(String appId) {
        // Throws if the store was never built or not yet initialised.
        s(c);
        return c.app(appId);
    }

    // Clears the request's user property.
    public void p(d_2 request, AppInfo appInfo) {
        s(c);
        // Deletes by the app info's id and the request's property name.
        c.deleteProperty(appInfo.appId, request.c.name);
    }

    public void E(d_2 request, AppInfo appInfo) {
        s(c);
        c.putProperty(appInfo.appId, request.c);
    }

    @Override
    public Context zza() {
        return measurement.a;
    }

    @Override
    public clock.Host zzd() {
        return measurement.clock;
    }

    @Override
    public MeasurementLogger zzj() {
        return measurement.logger;
    }

    @Override
    public TaskScheduler zzl() {
        // All four come from the measurement, so both sides share one worker, clock and logger.
        return measurement.scheduler;
    }
}
