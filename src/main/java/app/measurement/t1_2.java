package app.measurement;

import q1.MeasurementService;

/**
 * The session tracker.
 */
public final class t1_2 extends ManagedComponent implements analytics.SessionTracker {
    public final ForegroundCheck e = new ForegroundCheck(this);

    public t1_2(MeasurementService host) {
        super(host);
    }

    @Override
    public void onSessionTimeout() {
        zzj().r.a("Session timed out");
    }
}
