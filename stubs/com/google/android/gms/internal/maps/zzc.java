// Stand-in for Play services' parcel helper: reads a nullable Parcelable written after a presence int.
package com.google.android.gms.internal.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzc {
    public static <T> T zza(Parcel in, Parcelable.Creator<T> creator) {
        return in.readInt() == 0 ? null : creator.createFromParcel(in);
    }
}
