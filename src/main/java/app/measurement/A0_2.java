package app.measurement;

import android.content.Context;

import q1.TaskScheduler;

/**
 * A host of measurement components: its context, clock, logger and worker.
 */
public interface A0_2 {
    /**
     * ComponentBase forwards these four to its host, so every host must supply them.
     */
    Context zza();

    clock.Host zzd();

    MeasurementLogger zzj();

    TaskScheduler zzl();
}
