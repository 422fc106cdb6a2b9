/*
 * Holds the DMA consent value for ad user data, together with its source and a cached stored form.
 * Both constructors reduce their input to the single AD_USER_DATA entry, defaulting to
 * UNINITIALIZED, and build b as source;code. The static factories rebuild an instance either from
 * that stored form or from a consent Bundle.
 */
package q1;

import android.os.Bundle;

import app.measurement.ConsentType;
import app.measurement.StateSnapshot;
import app.measurement.F0_2;

import java.util.EnumMap;

/**
 * DMA consent settings: the ad user data value, its source, and their stored form "source;value".
 */
public final class o_2 {
    public final int a;
    public final EnumMap<ConsentType, F0_2> e = new EnumMap<>(ConsentType.class);
    public final String b;

    public o_2(EnumMap<ConsentType, F0_2> map, int source, Boolean isDmaRegion, String cps) {
        F0_2 value = map.get(ConsentType.AD_USER_DATA);
        e.put(ConsentType.AD_USER_DATA, value == null ? F0_2.UNINITIALIZED : value);
        a = source;
        // For source 30 and value v, b is "30;" followed by StateSnapshot.code(v), which is the
        // form that c reads.
        b = source + ";" + StateSnapshot.code(e.get(ConsentType.AD_USER_DATA));
    }

    public o_2(Boolean adUserData, int source, Boolean isDmaRegion, String cps) {
        this(map(adUserData == null ? F0_2.UNINITIALIZED : adUserData ? F0_2.GRANTED : F0_2.DENIED), source, isDmaRegion, cps);
    }

    private static EnumMap<ConsentType, F0_2> map(F0_2 adUserData) {
        EnumMap<ConsentType, F0_2> map = new EnumMap<>(ConsentType.class);
        map.put(ConsentType.AD_USER_DATA, adUserData);
        return map;
    }

    public static o_2 c(String stored) {
        // null gives source 100 and an UNINITIALIZED value.
        if (stored == null) {
            return new o_2((Boolean) null, 100, null, null);
        }
        // A non-null string must contain a ';' followed by at least one character, otherwise the
        // indexing or charAt throws.
        String[] parts = stored.split(";");
        return new o_2(map(StateSnapshot.value(parts[1].charAt(0))), Integer.parseInt(parts[0]), null, null);
    }

    public static o_2 b(int source, Bundle bundle) {
        return new o_2(map(StateSnapshot.parse(bundle.getString("ad_user_data"))), source, null, null);
    }

    public static Boolean a(Bundle bundle) {
        F0_2 value = StateSnapshot.parse(bundle.getString("ad_personalization"));
        // Maps ad_personalization to a tri-state: null when uninitialised, true when granted,
        // false otherwise.
        return value == F0_2.UNINITIALIZED ? null : value == F0_2.GRANTED;
    }

    @Override
    public String toString() {
        return b;
    }
}
