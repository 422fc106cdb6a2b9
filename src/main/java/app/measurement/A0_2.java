package app.measurement;

import android.content.Context;

/**
 * A host of measurement components: its context, clock, logger and worker.
 */
public interface A0_2 {
    Context zza();

    clock.Host zzd();

    O_2 zzj();

    q1.n0_2 zzl();
}
