package app.measurement;

import q1.LongPref;

/**
 * The upload side's stored state: the time it first ran.
 */
public final class r1_2 extends HostedComponent {
    public final LongPref m;

    public r1_2(ComponentHost host) {
        super(host);
        m = new LongPref(host.measurement.m, "upload_first_run_time", 0L);
    }
}
