// Stand-in for Firebase Storage's service: the app it serves, set by its caller.
package com.google.firebase.storage;

public final class FirebaseStorage {
    public final E1.h_2 a;

    public FirebaseStorage(E1.h_2 a) {
        this.a = a;
    }
}
