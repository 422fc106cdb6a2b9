// Stand-in for androidx.profileinstaller's receiver: reports the profile install through the app's adapter, whose result code the broadcast gets.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;

import app.bridge.MultiTypeAdapter;

public final class ProfileInstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The app ships no baseline profile: opening it fails, and the install reports that.
        try {
            context.getAssets().open("dexopt/baseline.prof").close();
        } catch (IOException e) {
            new MultiTypeAdapter(this, 0).onInstallResult(6, e);
        }
    }
}
