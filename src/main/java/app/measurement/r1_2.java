package app.measurement;

/**
 * The upload side's stored state: the time it first ran.
 */
public final class r1_2 extends HostedComponent {
    public final q1.LongPref m;

    public r1_2(ComponentHost host) {
        super(host);
        m = new q1.LongPref(host.measurement.m, "upload_first_run_time", 0L);
    }
}
