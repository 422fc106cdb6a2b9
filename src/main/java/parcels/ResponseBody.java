/*
 * Carries a status code and a body across a Parcel. writeToParcel writes the int and then the
 * string, and CREATOR reads them back in that same order. Changing one side without the other
 * misreads both fields. A null body comes back as null.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

/** A service's reply: a status code and its body. */
public final class ResponseBody implements Parcelable {
    public final int code;
    public final String body;

    public ResponseBody(int code, String body) {
        this.code = code;
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(body);
    }

    public static final Parcelable.Creator<ResponseBody> CREATOR = new Parcelable.Creator<ResponseBody>() {
        public ResponseBody createFromParcel(Parcel in) {
            return new ResponseBody(in.readInt(), in.readString());
        }

        public ResponseBody[] newArray(int size) {
            return new ResponseBody[size];
        }
    };
}
