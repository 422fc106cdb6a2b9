package app.measurement;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Locale;

/**
 * Storage consent: a value per storage type and the source that set it.
 */
public final class D0_2 {
    public static final C0_2[] TYPES = {C0_2.AD_STORAGE, C0_2.ANALYTICS_STORAGE};
    public final EnumMap<C0_2, F0_2> a;
    public final int b;

    public D0_2(EnumMap<C0_2, F0_2> a, int b) {
        this.a = new EnumMap<>(C0_2.class);
        for (C0_2 type : TYPES) {
            F0_2 value = a.get(type);
            this.a.put(type, value == null ? F0_2.UNINITIALIZED : value);
        }
        this.b = b;
    }

    public D0_2(int b) {
        this(new EnumMap<>(C0_2.class), b);
    }

    // A lower source code takes precedence; 100 means nothing is stored.
    public static boolean h(int proposed, int stored) {
        return proposed <= stored;
    }

    public static F0_2 parse(String value) {
        return "granted".equals(value) ? F0_2.GRANTED : "denied".equals(value) ? F0_2.DENIED : F0_2.UNINITIALIZED;
    }

    public static D0_2 c(int source, Bundle bundle) {
        EnumMap<C0_2, F0_2> map = new EnumMap<>(C0_2.class);
        for (C0_2 type : TYPES) {
            map.put(type, parse(bundle.getString(type.name().toLowerCase(Locale.ROOT))));
        }
        return new D0_2(map, source);
    }

    // The stored form of a value: '-' unset, '1' granted, '0' denied.
    public static char code(F0_2 value) {
        return value == F0_2.GRANTED ? '1' : value == F0_2.DENIED ? '0' : '-';
    }

    public static F0_2 value(char code) {
        return code == '1' ? F0_2.GRANTED : code == '0' ? F0_2.DENIED : F0_2.UNINITIALIZED;
    }

    // The stored consent: one code per storage type.
    public static D0_2 fromString(String stored, int source) {
        EnumMap<C0_2, F0_2> map = new EnumMap<>(C0_2.class);
        for (int i = 0; stored != null && i < Math.min(stored.length(), TYPES.length); i++) {
            map.put(TYPES[i], value(stored.charAt(i)));
        }
        return new D0_2(map, source);
    }

    public boolean i(C0_2 type) {
        return a.get(type) != F0_2.DENIED;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (C0_2 type : TYPES) {
            builder.append(code(a.get(type)));
        }
        return builder.toString();
    }
}
