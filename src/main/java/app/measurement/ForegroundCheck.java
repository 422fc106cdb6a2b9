package app.measurement;

/**
 * At start-up, a timed-out session starts again when the app is in the foreground.
 */
public final class ForegroundCheck {
    public final MeasurementSessionTracker sessionTracker;

    public ForegroundCheck(MeasurementSessionTracker sessionTracker) {
        this.sessionTracker = sessionTracker;
    }

    public void y() {
        // A new adapter is built on each call, with kind 0.
        new app.bridge.MultiTypeAdapter(sessionTracker.a, 0).checkForegroundSession();
    }
}
