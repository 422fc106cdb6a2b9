package app.measurement;

import android.content.Context;

/**
 * A measurement component: it reaches its host and the host's other components.
 */
public abstract class ComponentBase {
    public final A0_2 a;
    // Set once the host has initialised this component.
    public boolean b;

    public ComponentBase(A0_2 host) {
        this.a = host;
        // Every component built on the measurement is one more that its start expects to initialise.
        if (host instanceof q1.MeasurementService) {
            ((q1.MeasurementService) host).J++;
        }
    }

    public boolean initialized() {
        return b;
    }

    public final Context zza() {
        return a.zza();
    }

    public final clock.Host zzd() {
        return a.zzd();
    }

    public final MeasurementLogger zzj() {
        return a.zzj();
    }

    public final q1.TaskScheduler zzl() {
        return a.zzl();
    }

    public void s() {
        a.zzl().s();
    }

    public final void z() {
        if (!initialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final q1.MeasurementConfig getConfig() {
        return ((q1.MeasurementService) a).config;
    }

    public final q1.MeasurementSettings q() {
        return ((q1.MeasurementService) a).m;
    }

    public final MeasurementUtils getUtils() {
        return ((q1.MeasurementService) a).q;
    }

    public final J_2 t() {
        return ((q1.MeasurementService) a).j();
    }

    public final ServiceConnector x() {
        return ((q1.MeasurementService) a).z;
    }
}
