package remote;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.base.zaa;

/** Client end of a binder interface whose calls return their reply. */
public final class RemoteBinder extends zaa {
    public RemoteBinder(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    /**
     * Exposes the inherited zaa() under the name zza.
     */
    public Parcel zza() {
        return zaa();
    }
}
