package app.measurement;

/**
 * At start-up, a timed-out session starts again when the app is in the foreground.
 */
public final class ForegroundCheck {
    public final t1_2 a;

    public ForegroundCheck(t1_2 a) {
        this.a = a;
    }

    public void y() {
        new app.bridge.MultiTypeAdapter(a.a, 0).checkForegroundSession();
    }
}
