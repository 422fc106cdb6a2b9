/*
 * Robolectric tests of three broadcast- or listener-driven behaviours and one event round trip: a
 * sync job that waits for connectivity, a web view activity's close receiver, the refresh-rate
 * helper singleton and its display listener, and an event converted to a RefreshRateHelper record
 * and back. The broadcast helper sends an intent and then drains the main looper, so receivers
 * have run before any assertion. The After hook clears the helper's static singleton and listener,
 * so every test starts without a helper from an earlier test.
 */
package app.measurement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugins.urllauncher.WebViewActivity;
import messaging.SyncJob;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiverAndEventTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        RefreshRateHelper.instance = null;
        RefreshRateHelper.displayListener = null;
    }

    void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Under Robolectric's paused looper, sendBroadcast only queues delivery on the main
        // looper, so idling is what actually runs the receivers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void syncWaitsOfflineThenRunsOnConnectivityChange() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // While offline, the job is expected to leave a ConnectivityReceiver registered instead of
        // syncing. Index 0 picks the first receiver that matches the connectivity action.
        new SyncJob(app).run();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        ConnectivityReceiver r = (ConnectivityReceiver) shadowOf(app).getReceiversForIntent(change).get(0);
        // Still offline, so the receiver must keep its target and stay registered.
        broadcast(change.getAction());
        assertNotNull(r.target);
        assertTrue(shadowOf(app).hasReceiverForIntent(change));
        shadowOf(cm).setActiveNetworkInfo(online);
        // Back online, the receiver is expected to clear its target, unregister itself and let the
        // sync store a last_sync time above the default of 0.
        broadcast(change.getAction());
        assertNull(r.target);
        assertFalse(shadowOf(app).hasReceiverForIntent(change));
        assertTrue(app.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getLong("last_sync", 0) > 0);
    }

    @Test
    public void webViewClosesOnlyOnCloseAction() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // Calling onReceive directly with another action must leave the activity running. Only the
        // close-action broadcast finishes it.
        activity.closeReceiver.onReceive(activity, new Intent("other action"));
        assertFalse(activity.isFinishing());
        broadcast("close action");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refreshRateSetOnceAndFollowsDisplayChange() {
        DisplayManager dm = app.getSystemService(DisplayManager.class);
        FlutterJNI jni = new FlutterJNI();
        RefreshRateHelper helper = RefreshRateHelper.getInstance(dm, jni);
        io.flutter.view.q_2 listener = RefreshRateHelper.displayListener;
        // The default display reports 60 fps, so the frame time is 1,000,000,000 / 60 = 16,666,666
        // ns after truncation, and the rate is pushed into the FlutterJNI that was passed in.
        assertEquals(16666666L, helper.timeValue);
        assertEquals(60f, jni.refreshRateFPS, 0);
        // A second call with a fresh FlutterJNI returns the first helper and leaves the listener
        // unchanged.
        assertSame(helper, RefreshRateHelper.getInstance(dm, new FlutterJNI()));
        assertSame(listener, RefreshRateHelper.displayListener);
        shadowOf(dm.getDisplay(0)).setRefreshRate(120f);
        // Calling the listener directly stands in for the system callback: 1,000,000,000 / 120 =
        // 8,333,333 ns.
        listener.onDisplayChanged(0);
        assertEquals(8333333L, helper.timeValue);
        assertEquals(120f, jni.refreshRateFPS, 0);
    }

    @Test
    public void eventRecordRoundTripsWithOwnBundle() {
        Bundle b = new Bundle();
        b.putString("k", "v");
        RefreshRateHelper rec = RefreshRateHelper.fromEvent(new EventData("open", new EventParams(b), "app", 5L));
        b.putString("k", "changed");
        EventData e = rec.toEvent();
        assertEquals("open", e.name);
        assertEquals("app", e.origin);
        assertEquals(5L, e.timestamp);
        assertEquals("v", e.params.toBundle().getString("k"));
        assertEquals("origin=app,name=open,params=Bundle[{k=v}]", rec.toString());
    }
}
