package q1;

import app.measurement.ConsentType;

/**
 * Checks whether the deferred attribution cache must go: analytics storage is denied and a cache is stored.
 */
public final class t0_2 {
    public final MeasurementService a;

    public t0_2(MeasurementService a) {
        this.a = a;
    }

    public boolean b() {
        return !a.m.D().i(ConsentType.ANALYTICS_STORAGE);
    }

    public boolean c() {
        return a.m.C.c() != null;
    }
}
