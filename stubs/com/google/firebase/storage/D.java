// Stand-in for Firebase Storage's storage task: its reference, location and error, set by its caller.
package com.google.firebase.storage;

import android.net.Uri;

public final class D {
    public final StorageReference l;
    public final Uri q;
    public final Exception r;

    public D(StorageReference l, Uri q, Exception r) {
        this.l = l;
        this.q = q;
        this.r = r;
    }
}
