package q1;

/**
 * A boolean stored in the measurement's preferences.
 */
public final class BooleanPref {
    public final a0_2 owner;
    public final String key;

    public BooleanPref(a0_2 owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public void a(boolean value) {
        owner.B().edit().putBoolean(key, value).apply();
    }
}
