package app.measurement;

/**
 * A measurement flag and its value.
 */
public final class FeatureFlag {
    public Object b;

    public FeatureFlag(Object value) {
        this.b = value;
    }

    public Object a(Object override) {
        return override != null ? override : b;
    }
}
