/*
 * Gives the measurement code one log channel per Android priority, from error down to verbose. As
 * a ManagedComponent it is started once through A(), and a second call to A() throws.
 */
package app.measurement;

import android.util.Log;

import q1.MeasurementService;

/**
 * The measurement logger: one channel per level.
 */
public final class MeasurementLogger extends ManagedComponent {
    /**
     * Channels run from most to least severe in field order, f through s; n and p both use the
     * warning priority.
     */
    public final LogChannel f = new LogChannel(Log.ERROR);
    public final LogChannel n = new LogChannel(Log.WARN);
    public final LogChannel p = new LogChannel(Log.WARN);
    public final LogChannel q = new LogChannel(Log.INFO);
    public final LogChannel r = new LogChannel(Log.DEBUG);
    public final LogChannel s = new LogChannel(Log.VERBOSE);

    public MeasurementLogger(MeasurementService host) {
        super(host);
    }

    /**
     * Returns the app id unchanged, typed as Object.
     */
    public static Object wrapAppId(String appId) {
        return appId;
    }
}
