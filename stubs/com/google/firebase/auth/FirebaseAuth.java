// Stand-in for Firebase Auth: the signed-in app's auth instance, passed along as is.
package com.google.firebase.auth;

public final class FirebaseAuth {
}
