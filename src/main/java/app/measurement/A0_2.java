package app.measurement;

import android.content.Context;

/**
 * A host of measurement components: its context, clock, logger and worker.
 */
public interface A0_2 {
    Context zza();

    clock.Host zzd();

    MeasurementLogger zzj();

    q1.TaskScheduler zzl();
}
