/*
 * Writes a boolean under a fixed key through the owner's preferences, so MeasurementSettings.y()
 * must have run before a() is called.
 */
package q1;

/**
 * A boolean stored in the measurement's preferences.
 */
public final class BooleanPref {
    public final MeasurementSettings owner;
    public final String key;

    public BooleanPref(MeasurementSettings owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public void a(boolean value) {
        owner.B().edit().putBoolean(key, value).apply();
    }
}
