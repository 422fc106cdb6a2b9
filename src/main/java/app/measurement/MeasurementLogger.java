package app.measurement;

/**
 * The measurement logger: one channel per level.
 */
public final class MeasurementLogger extends ManagedComponent {
    public final LogChannel f = new LogChannel(6);
    public final LogChannel n = new LogChannel(5);
    public final LogChannel p = new LogChannel(5);
    public final LogChannel q = new LogChannel(4);
    public final LogChannel r = new LogChannel(3);
    public final LogChannel s = new LogChannel(2);

    public MeasurementLogger(q1.MeasurementService host) {
        super(host);
    }

    public static Object wrapAppId(String appId) {
        return appId;
    }
}
