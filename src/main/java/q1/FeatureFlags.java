package q1;

import app.measurement.FeatureFlag;

/**
 * The measurement's flags.
 */
public final class FeatureFlags {
    // The app receiver for available triggers.
    public static final FeatureFlag TRIGGERS_AVAILABLE_FLAG = new FeatureFlag(true);
    // Log each trigger URI registration.
    public static final FeatureFlag N0 = new FeatureFlag(true);
    // Trigger URIs further than this from now, in ms, are stale; 0 keeps them all.
    public static final FeatureFlag i0 = new FeatureFlag(604800000L);
    /**
     * Defaults to false, unlike the two boolean flags above, which default to true.
     */
    public static final FeatureFlag SKIP_TIME_RECORD_FLAG = new FeatureFlag(false);
}
