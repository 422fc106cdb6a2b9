// Stand-in for Firebase Storage's reference: the storage it belongs to, set by its caller.
package com.google.firebase.storage;

public final class StorageReference {
    public final FirebaseStorage b;

    public StorageReference(FirebaseStorage b) {
        this.b = b;
    }
}
