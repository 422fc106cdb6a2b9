package app.measurement;

import android.content.Context;

/**
 * A component of the upload side: it reaches its host and is initialised once.
 */
public abstract class HostedComponent {
    public final ComponentHost a;
    private boolean initialized;

    public HostedComponent(ComponentHost host) {
        this.a = host;
        // Every component built on the upload side is one more that its start expects to initialise.
        host.w++;
    }

    public final void x() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        a.x++;
        initialized = true;
    }

    public final void s() {
        a.zzl().s();
    }

    public final void w() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final MeasurementLogger zzj() {
        return a.zzj();
    }

    public final Context getContext() {
        return a.zza();
    }

    public final q1.TaskScheduler getScheduler() {
        return a.zzl();
    }

    // Work on the upload side throws until its start has finished.
    public final void checkReady() {
        if (!a.r) {
            throw new IllegalStateException("Upload side not started");
        }
    }

    // Whether the component may run on this device; the components say so themselves.
    public boolean isSupported() {
        return true;
    }
}
