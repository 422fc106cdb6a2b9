/*
 * Holds AD_STORAGE and ANALYTICS_STORAGE consent values with a source code, parses them from a
 * Bundle or a compact string, and writes them back as that string. Every constructor fills both
 * types, so a lookup of either type in a never returns null.
 */
package app.measurement;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Locale;

/**
 * Storage consent: a value per storage type and the source that set it.
 */
public final class StateSnapshot {
    public static final ConsentType[] TYPES = {ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE};
    public final EnumMap<ConsentType, F0_2> a;
    /**
     * The source code of the values; under h, a lower number takes precedence.
     */
    public final int b;

    public StateSnapshot(EnumMap<ConsentType, F0_2> a, int b) {
        // Copies only the TYPES entries into a fresh map, with UNINITIALIZED for missing ones, so
        // other keys in the argument are dropped and later changes to the caller's map don't reach
        // this snapshot.
        this.a = new EnumMap<>(ConsentType.class);
        for (ConsentType type : TYPES) {
            F0_2 value = a.get(type);
            this.a.put(type, value == null ? F0_2.UNINITIALIZED : value);
        }
        this.b = b;
    }

    public StateSnapshot(int b) {
        this(new EnumMap<>(ConsentType.class), b);
    }

    // A lower source code takes precedence; 100 means nothing is stored.
    public static boolean h(int proposed, int stored) {
        // Equal sources also pass: h(30, 30) is true, h(40, 30) is false, and any source up to 100
        // passes against an empty store of 100.
        return proposed <= stored;
    }

    public static F0_2 parse(String value) {
        // Anything other than exactly "granted" or "denied", including null or "GRANTED", becomes
        // UNINITIALIZED.
        return "granted".equals(value) ? F0_2.GRANTED : "denied".equals(value) ? F0_2.DENIED : F0_2.UNINITIALIZED;
    }

    public static StateSnapshot c(int source, Bundle bundle) {
        EnumMap<ConsentType, F0_2> map = new EnumMap<>(ConsentType.class);
        for (ConsentType type : TYPES) {
            // Bundle keys are the enum names in lower case, e.g. "ad_storage".
            map.put(type, parse(bundle.getString(type.name().toLowerCase(Locale.ROOT))));
        }
        return new StateSnapshot(map, source);
    }

    // The stored form of a value: '-' unset, '1' granted, '0' denied.
    public static char code(F0_2 value) {
        return value == F0_2.GRANTED ? '1' : value == F0_2.DENIED ? '0' : '-';
    }

    public static F0_2 value(char code) {
        return code == '1' ? F0_2.GRANTED : code == '0' ? F0_2.DENIED : F0_2.UNINITIALIZED;
    }

    // The stored consent: one code per storage type.
    public static StateSnapshot fromString(String stored, int source) {
        EnumMap<ConsentType, F0_2> map = new EnumMap<>(ConsentType.class);
        // Example: "1" gives AD_STORAGE GRANTED and ANALYTICS_STORAGE UNINITIALIZED; "10x" reads
        // only "10"; null leaves both UNINITIALIZED.
        for (int i = 0; stored != null && i < Math.min(stored.length(), TYPES.length); i++) {
            map.put(TYPES[i], value(stored.charAt(i)));
        }
        return new StateSnapshot(map, source);
    }

    public boolean i(ConsentType type) {
        // Only DENIED returns false; UNINITIALIZED counts as allowed.
        return a.get(type) != F0_2.DENIED;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (ConsentType type : TYPES) {
            // Yields two characters in TYPES order, e.g. "1-" for granted ad storage and unset
            // analytics, which fromString reads back to the same values.
            builder.append(code(a.get(type)));
        }
        return builder.toString();
    }
}
