package app.measurement;

import q1.MeasurementService;

/**
 * A task of the event manager run on its host's worker; kind 1 applies the TCF data again.
 */
public final class R0_2 implements Runnable {
    public final AnalyticsController a;
    public final MeasurementService b;
    public final int c;

    public R0_2(AnalyticsController a, MeasurementService b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        a.U();
    }
}
