package app.measurement;

import android.content.Context;

import q1.TaskScheduler;

/**
 * A component of the upload side: it reaches its host and is initialised once.
 */
public abstract class HostedComponent {
    public final ComponentHost host;
    private boolean initialized;

    public HostedComponent(ComponentHost host) {
        this.host = host;
        // Every component built on the upload side is one more that its start expects to initialise.
        host.w++;
    }

    public final void x() {
        // A second init throws, so host.x counts each component once.
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Together with host.w, this lets the host compare components built and components
        // initialised.
        host.x++;
        initialized = true;
    }

    public final void s() {
        host.zzl().s();
    }

    public final void w() {
        // Any use before x() throws.
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final MeasurementLogger zzj() {
        return host.zzj();
    }

    public final Context getContext() {
        return host.zza();
    }

    public final TaskScheduler getScheduler() {
        return host.zzl();
    }

    // Work on the upload side throws until its start has finished.
    public final void checkReady() {
        if (!host.r) {
            throw new IllegalStateException("Upload side not started");
        }
    }

    // Whether the component may run on this device; the components say so themselves.
    public boolean isSupported() {
        // Defaults to true. A component overrides this to opt out.
        return true;
    }
}
