// Stand-in for the Play services measurement init parameters: the origin and consent bundle its caller gives.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class zzdw {
    public final String zze;
    public final Bundle zzg;

    public zzdw(String zze, Bundle zzg) {
        this.zze = zze;
        this.zzg = zzg;
    }
}
