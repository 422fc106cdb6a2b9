package app.measurement;

/**
 * A measurement flag and its value.
 */
public final class FeatureFlag {
    public Object value;

    public FeatureFlag(Object value) {
        this.value = value;
    }

    public Object a(Object override) {
        // A non-null override wins. a(null) returns value.
        return override != null ? override : value;
    }
}
