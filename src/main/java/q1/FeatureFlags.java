package q1;

import app.measurement.E_2;

/**
 * The measurement's flags.
 */
public final class FeatureFlags {
    // The app receiver for available triggers.
    public static final E_2 TRIGGERS_AVAILABLE_FLAG = new E_2(true);
    // Log each trigger URI registration.
    public static final E_2 N0 = new E_2(true);
    // Trigger URIs further than this from now, in ms, are stale; 0 keeps them all.
    public static final E_2 i0 = new E_2(604800000L);
    public static final E_2 SKIP_TIME_RECORD_FLAG = new E_2(false);
}
