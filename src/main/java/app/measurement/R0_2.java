package app.measurement;

/**
 * A task of the event manager run on its host's worker; kind 1 applies the TCF data again.
 */
public final class R0_2 implements Runnable {
    public final AnalyticsController a;
    public final q1.MeasurementService b;
    public final int c;

    public R0_2(AnalyticsController a, q1.MeasurementService b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        a.U();
    }
}
