// Stand-in for the url_launcher plugin's web view screen: an Activity that closes on a "close action" broadcast.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

import app.measurement.ConnectivityReceiver;

public final class WebViewActivity extends Activity {
    public final ConnectivityReceiver closeReceiver = new ConnectivityReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(closeReceiver, new IntentFilter("close action"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
