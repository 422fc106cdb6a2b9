/*
 * Registers a broadcast receiver, passing the export flags only on API 26 and later, where the
 * three-argument overload exists; older releases drop the flags. Either path returns the first
 * matching sticky intent or null.
 */
package q;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Receiver registration with export flags where the platform takes them.
 */
public final class h_2 {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return context.registerReceiver(receiver, filter, flags);
        }
        return context.registerReceiver(receiver, filter);
    }
}
