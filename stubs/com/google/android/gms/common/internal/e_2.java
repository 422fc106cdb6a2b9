// Stand-in for Play services' client base: service binder, scopes, failure listener; records service requests.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;

import java.util.HashSet;
import java.util.Set;

public abstract class e_2 {
    public IBinder binder;
    public final Set<String> scopes = new HashSet<>();
    public c_2 failureListener;
    public Set requestedScopes;

    public abstract IInterface getService();

    public final Set<String> getScopes() {
        return scopes;
    }

    public final void getRemoteService(Object accessor, Set scopes) {
        requestedScopes = scopes;
    }

    public static c_2 zzc(e_2 client) {
        return client.failureListener;
    }
}
