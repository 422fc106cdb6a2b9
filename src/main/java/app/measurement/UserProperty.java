package app.measurement;

/**
 * A user property: its name, value, origin and the time it was set.
 */
public final class UserProperty {
    public final String name;
    public final Object value;
    public final String origin;
    public final long time;

    public UserProperty(String name, Object value, String origin, long time) {
        this.name = name;
        this.value = value;
        this.origin = origin;
        this.time = time;
    }

    /**
     * May hold any type, though userPropertiesToBundle keeps only String, Long and Double.
     */
    public Object o() {
        return value;
    }
}
