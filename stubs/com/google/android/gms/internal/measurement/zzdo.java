// Stand-in for the Play services measurement result receiver interface: receives one bundle.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface zzdo {
    void zza(Bundle bundle) throws RemoteException;
}
