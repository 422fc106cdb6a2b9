package app.measurement;

import android.content.Context;

import q1.MeasurementConfig;
import q1.MeasurementService;
import q1.MeasurementSettings;
import q1.TaskScheduler;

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
        if (host instanceof MeasurementService) {
            ((MeasurementService) host).J++;
        }
    }

    /**
     * b is set by the host. Nothing here sets it.
     */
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

    public final TaskScheduler zzl() {
        return a.zzl();
    }

    public void s() {
        a.zzl().s();
    }

    public final void z() {
        // Throws until b is set. Call this first in methods that need initialisation.
        if (!initialized()) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final MeasurementConfig getConfig() {
        // These casts throw ClassCastException for hosts other than MeasurementService, such as
        // ComponentHost.
        return ((MeasurementService) a).config;
    }

    public final MeasurementSettings q() {
        return ((MeasurementService) a).m;
    }

    public final MeasurementUtils getUtils() {
        return ((MeasurementService) a).q;
    }

    public final J_2 t() {
        // Goes through j() rather than a field, unlike the getters around it.
        return ((MeasurementService) a).j();
    }

    public final ServiceConnector x() {
        return ((MeasurementService) a).z;
    }
}
