// Stand-in for the Firebase Auth API's base server response.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahh {
}
