// Stand-in for Firebase Messaging's sync scheduling: runs a sync job on the main thread after a delay.
package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;

import messaging.SyncJob;

public final class FirebaseMessaging {
    // delay in seconds.
    public static void b(long delay, SyncJob job) {
        new Handler(Looper.getMainLooper()).postDelayed(job, delay * 1000);
    }
}
