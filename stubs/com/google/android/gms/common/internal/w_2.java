// Stand-in for Play services' settings value: a Parcelable sent to the settings service.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class w_2 implements Parcelable {
    public final String value;

    public w_2(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(value);
    }

    public static final Parcelable.Creator<w_2> CREATOR = new Parcelable.Creator<w_2>() {
        public w_2 createFromParcel(Parcel in) {
            return new w_2(in.readString());
        }

        public w_2[] newArray(int size) {
            return new w_2[size];
        }
    };
}
