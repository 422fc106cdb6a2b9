/*
 * Reads and writes a nullable string under a fixed key. c() returns null when the key is absent,
 * which keeps an absent value apart from an empty string.
 */
package q1;

/**
 * A string stored in the measurement's preferences; null removes it.
 */
public final class StringPref {
    public final MeasurementSettings owner;
    public final String key;

    public StringPref(MeasurementSettings owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public String c() {
        return owner.B().getString(key, null);
    }

    public void d(String value) {
        if (value == null) {
            owner.B().edit().remove(key).apply();
        } else {
            owner.B().edit().putString(key, value).apply();
        }
    }
}
