// Stand-in for the Firebase Auth API's base server response: an empty type that the server's replies (zzahn) extend.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahh {
}
