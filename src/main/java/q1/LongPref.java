/*
 * Reads and writes a long under a fixed key. a() returns def while nothing is stored, so
 * firstOpenTime reads 0 until b() writes it.
 */
package q1;

/**
 * A long stored in the measurement's preferences.
 */
public final class LongPref {
    public final MeasurementSettings owner;
    public final String key;
    public final long def;

    public LongPref(MeasurementSettings owner, String key, long def) {
        this.owner = owner;
        this.key = key;
        this.def = def;
    }

    public long a() {
        return owner.B().getLong(key, def);
    }

    public void b(long value) {
        owner.B().edit().putLong(key, value).apply();
    }
}
