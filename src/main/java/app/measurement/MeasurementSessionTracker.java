/*
 * Tracks sessions for the measurement host; a session timeout writes a note to channel r of zzj(),
 * and its ForegroundCheck e is built over this tracker.
 */
package app.measurement;

import q1.MeasurementService;

/**
 * The session tracker.
 */
public final class MeasurementSessionTracker extends ManagedComponent implements analytics.SessionTracker {
    public final ForegroundCheck e = new ForegroundCheck(this);

    public MeasurementSessionTracker(MeasurementService host) {
        super(host);
    }

    @Override
    public void onSessionTimeout() {
        zzj().r.a("Session timed out");
    }
}
