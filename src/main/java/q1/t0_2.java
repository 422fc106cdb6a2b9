package q1;

import app.measurement.ConsentType;

/**
 * Checks whether the deferred attribution cache must go: analytics storage is denied and a cache is stored.
 */
public final class t0_2 {
    public final MeasurementService measurement;

    public t0_2(MeasurementService measurement) {
        this.measurement = measurement;
    }

    public boolean b() {
        // True when the stored consent does not grant analytics storage.
        return !measurement.m.D().i(ConsentType.ANALYTICS_STORAGE);
    }

    public boolean c() {
        // Any stored cache counts, even an empty string.
        return measurement.m.C.c() != null;
    }
}
