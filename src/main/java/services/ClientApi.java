/*
 * getService wraps the inherited binder in a new ServiceApi on every call.
 */
package services;

import android.os.IInterface;

import com.google.android.gms.common.internal.e_2;

public final class ClientApi extends e_2 {
    @Override
    public IInterface getService() {
        return new ServiceApi(binder);
    }
}
