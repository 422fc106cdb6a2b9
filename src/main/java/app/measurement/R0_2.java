package app.measurement;

import q1.MeasurementService;

/**
 * A task of the event manager run on its host's worker; kind 1 applies the TCF data again.
 */
public final class R0_2 implements Runnable {
    public final AnalyticsController analytics;
    public final MeasurementService measurement;
    public final int kind;

    public R0_2(AnalyticsController analytics, MeasurementService measurement, int kind) {
        this.analytics = analytics;
        this.measurement = measurement;
        this.kind = kind;
    }

    @Override
    public void run() {
        analytics.U();
    }
}
