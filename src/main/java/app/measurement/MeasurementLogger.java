package app.measurement;

/**
 * The measurement logger: one channel per level.
 */
public final class MeasurementLogger extends ManagedComponent {
    public final Q_2 f = new Q_2(6);
    public final Q_2 n = new Q_2(5);
    public final Q_2 p = new Q_2(5);
    public final Q_2 q = new Q_2(4);
    public final Q_2 r = new Q_2(3);
    public final Q_2 s = new Q_2(2);

    public MeasurementLogger(q1.MeasurementService host) {
        super(host);
    }

    public static Object wrapAppId(String appId) {
        return appId;
    }
}
