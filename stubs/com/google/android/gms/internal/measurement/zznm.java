// Stand-in for the Play services measurement feature gate for consent timing: a switch its caller sets, on by default.
package com.google.android.gms.internal.measurement;

public final class zznm {
    public static boolean enabled = true;

    public static boolean zza() {
        return enabled;
    }
}
