/*
 * Robolectric tests that drive a MeasurementService through start, consent, session, trigger,
 * user-property and service-connection paths, then check preferences, the events database and FA
 * log lines. start builds the service and idles it. idle drains the worker looper, then the main
 * looper, then the worker again, so work passed between the two threads completes. onWorker runs a
 * block on the worker thread and rethrows its failure on the test thread. Feature flags are static
 * and shared, so resetFlags restores them after every test.
 */
package app.measurement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzdw;
import com.google.android.gms.internal.measurement.zznm;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzic;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import q1.MeasurementService;
import tasks.TaskRunnable;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    final Application app = RuntimeEnvironment.getApplication();
    final String pkg = app.getPackageName();
    MeasurementService m;

    @Before
    public void logAll() {
        ShadowLog.setLoggable("FA", Log.VERBOSE);
    }

    @After
    public void resetFlags() {
        zzpn.enabled = true;
        zznm.enabled = true;
        q1.FeatureFlags.N0.value = true;
        q1.FeatureFlags.SKIP_TIME_RECORD_FLAG.value = false;
    }

    /**
     * Each call makes a fresh service over the same application, so preferences and manifest data
     * from an earlier start in the same test stay in place.
     */
    void start(zzdw params) {
        m = new MeasurementService(app, new J0_2(0L, params));
        idle();
    }

    void idle() {
        shadowOf(m.scheduler.thread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(m.scheduler.thread.getLooper()).idle();
    }

    void onWorker(Runnable task) {
        // The array lets the posted lambda hand its throwable out, because a failure on the worker
        // would otherwise never reach the test thread.
        Throwable[] thrown = new Throwable[1];
        m.scheduler.post(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        idle();
        // RuntimeExceptions are rethrown unchanged so tests can catch them, for example
        // IllegalStateException from a second initialisation; checked exceptions and errors are
        // wrapped in AssertionError.
        if (thrown[0] instanceof RuntimeException) throw (RuntimeException) thrown[0];
        if (thrown[0] != null) throw new AssertionError(thrown[0]);
    }

    boolean logged(String text) {
        // Matches by prefix, so a message that continues with arguments or more text still counts.
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.startsWith(text));
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("measurement.prefs", 0);
    }

    void meta(String key, Object value) {
        // Edits Robolectric's stored package info in place, so the next read of application
        // metadata sees the key.
        Bundle data = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.metaData;
        if (value instanceof Boolean) data.putBoolean(key, (Boolean) value);
        else data.putString(key, (String) value);
    }

    void uploadable() {
        shadowOf(app).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
    }

    RemoteService failingService() {
        // Every method of this proxy throws RemoteException, which drives the service's
        // remote-failure branches.
        return (RemoteService) Proxy.newProxyInstance(RemoteService.class.getClassLoader(), new Class[]{RemoteService.class}, (p, method, args) -> {
            throw new RemoteException("down");
        });
    }

    @Test
    public void freshInstallStartInitialisesOnceAndRegistersTheReceiver() {
        // uploadable() is not called, so the INTERNET permission is missing and the start is
        // expected to log that uploading is disabled.
        start(null);
        assertTrue(logged("App measurement initialized, version: 106000") && logged("To enable faster debug mode event logging run"));
        assertFalse(logged("Not all components initialized"));
        assertTrue(logged("App is missing INTERNET permission") && logged("Uploading is not possible. App measurement disabled"));
        // first_open_time must equal the service's M value, the one recorded by this start.
        assertEquals(m.M, prefs().getLong("first_open_time", 0));
        assertTrue(prefs().getBoolean("start_done", false));
        assertNotNull(m.analytics.y);
        app.sendBroadcast(new Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"));
        idle();
        assertTrue(logged("App receiver notified triggers are available"));
        // Running the init task (kind 4) a second time must fail with "Can't initialize twice".
        try {
            onWorker(new TaskRunnable(new J0_2(0L, null), m, 4));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Can't initialize twice", e.getMessage());
        }
        // With m.q.b and m.m.b cleared, the repeated init proceeds and logs that not all
        // components are initialized.
        m.q.b = false;
        m.m.b = false;
        onWorker(new TaskRunnable(new J0_2(0L, null), m, 4));
        assertTrue(logged("Not all components initialized"));
    }

    @Test
    public void configuredAppStartsCollectionAndRechecksOnAppIdChange() {
        uploadable();
        start(null);
        onWorker(() -> assertEquals("1:1:android:1", ComponentHost.get(m).H(pkg).gmpAppId));
        // The preferences and the manifest id change between starts, so the second start sees a
        // new app id while measurement_enabled is already set.
        prefs().edit().putBoolean("measurement_enabled", true).putString("app_instance_id", "x").commit();
        meta("google_app_id", "b");
        start(null);
        assertTrue(logged("Rechecking which service to use due to a GMP App Id change"));
        assertTrue(prefs().getBoolean("measurement_enabled", false));
        assertEquals("b", prefs().getString("gmp_app_id", null));
        assertEquals(m.M, prefs().getLong("first_open_time", 0));
        // After this restart m.m.m.c() holds a 32-character value, whereas the consent-denied test
        // expects null there.
        assertEquals(32, m.m.m.c().length());
    }

    @Test
    public void manifestConsentDefaultsAreRecordedAndApplied() {
        // Manifest defaults: analytics storage denied, ad user data allowed and TCF reading off;
        // the start records them under consent source -10.
        meta("google_analytics_default_allow_analytics_storage", false);
        meta("google_analytics_default_allow_ad_user_data", true);
        meta("google_analytics_tcf_data_enabled", false);
        uploadable();
        start(null);
        assertEquals(-10, prefs().getInt("consent_source", 0));
        assertFalse(m.m.D().i(ConsentType.ANALYTICS_STORAGE));
        assertFalse(m.analytics.state.i(ConsentType.ANALYTICS_STORAGE));
        assertNull(m.m.m.c());
        assertEquals("-10;1", prefs().getString("dma_consent_settings", null));
        assertNull(m.analytics.y);
        // Writes TCF values into the store returned by m.m.A(), then runs U on the worker, which
        // must rewrite consent_settings.
        m.m.A().edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "1").commit();
        onWorker(m.analytics::U);
        assertEquals("10", prefs().getString("consent_settings", null));
    }

    @Test
    @Config(qualifiers = "tr")
    public void initParameterConsentIsUsedWithoutManifestDefaults() {
        // No consent keys are in the manifest here, so consent comes only from the zzdw bundle and
        // is recorded as source 30.
        meta("google_app_id", "");
        Bundle consent = new Bundle();
        consent.putString("ad_storage", "granted");
        consent.putString("analytics_storage", "denied");
        consent.putString("ad_user_data", "denied");
        consent.putString("ad_personalization", "granted");
        start(new zzdw("app", consent));
        assertEquals(30, prefs().getInt("consent_source", 0));
        assertEquals("10", prefs().getString("consent_settings", null));
        assertEquals("30;0", prefs().getString("dma_consent_settings", null));
        assertEquals("true", prefs().getString("allow_personalized_ads", null));
        // A second start with ad_personalization denied must leave allow_personalized_ads at
        // "true".
        consent.putString("ad_personalization", "denied");
        start(new zzdw("app", consent));
        assertEquals("true", prefs().getString("allow_personalized_ads", null));
    }

    @Test
    public void appReceiverWarnsOrFetchesTriggerUris() {
        // With zzpn.enabled off, fetching triggers must log no registerTriggerAsync failure until
        // the flag is switched back on.
        zzpn.enabled = false;
        start(null);
        ConnectivityReceiver receiver = new ConnectivityReceiver(m, 0);
        receiver.onReceive(app, null);
        receiver.onReceive(app, new Intent());
        receiver.onReceive(app, new Intent("other"));
        // A null intent, an intent without an action and an unknown action each produce their own
        // log line.
        for (String what : new String[]{"null intent", "null action", "unknown action"}) {
            assertTrue(logged("App receiver called with " + what));
        }
        var row = new ContentValues();
        row.put("app_id", pkg);
        row.put("trigger_uri", "https://t/1");
        row.put("timestamp_millis", System.currentTimeMillis());
        row.put("source", 3);
        ComponentHost.get(m);
        // The row is inserted on the worker thread through the database reached via ComponentHost,
        // with this package as app_id.
        onWorker(() -> ComponentHost.get(m).c.A().insert("trigger_uris", null, row));
        receiver.onReceive(app, new Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"));
        idle();
        assertFalse(logged("registerTriggerAsync failed"));
        zzpn.enabled = true;
        receiver.onReceive(app, new Intent("com.google.android.gms.measurement.TRIGGERS_AVAILABLE"));
        idle();
        assertTrue(logged("registerTriggerAsync failed with throwable: https://t/1"));
    }

    @Test
    public void userPropertiesComeFromTheService() {
        uploadable();
        start(null);
        onWorker(() -> m.analytics.setUserProperty("app", "fav", "blue", 1L));
        var reference = new AtomicReference<List<UserProperty>>();
        // Results land in the AtomicReference only once the loopers are idled.
        m.analytics.getUserProperties(reference, null, "app", false);
        idle();
        assertEquals("blue", reference.get().get(0).value);
        Bundle[] received = new Bundle[1];
        m.z.getUserProperties(pkg, "app", false, b -> received[0] = b);
        idle();
        assertEquals("blue", received[0].getString("fav"));
        received[0] = null;
        // With z.d cleared the callback must not fire, and a "not connected" line is logged.
        m.z.d = null;
        m.z.getUserProperties(pkg, "app", false, b -> received[0] = b);
        idle();
        assertNull(received[0]);
        assertTrue(logged("Failed to get user properties; not connected to service"));
        // With a service whose calls throw RemoteException, the callback still fires, but with an
        // empty bundle.
        m.z.d = failingService();
        m.z.getUserProperties(pkg, "app", false, b -> received[0] = b);
        idle();
        assertTrue(received[0].isEmpty());
        assertTrue(logged("Failed to get user properties; remote exception"));
    }

    @Test
    public void scheduledStateIsAppliedRecordedAndReported() {
        start(null);
        // previous and granted are the before and after pair the listener must hear; 5000 must
        // land in lastActivity and 7000 in stateTime.
        StateSnapshot previous = new StateSnapshot(100);
        StateSnapshot granted = StateSnapshot.fromString("11", 0);
        Object[] heard = new Object[2];
        m.analytics.stateListeners.add((before, after) -> {
            heard[0] = before;
            heard[1] = after;
        });
        onWorker(new ScheduledUploadTask(m.analytics, granted, 5000L, 7000L, true, previous));
        assertSame(granted, m.analytics.state);
        assertEquals(7000L, m.analytics.stateTime);
        assertEquals(5000L, m.m.lastActivity.a());
        assertArrayEquals(new Object[]{previous, granted}, heard);
        // With SKIP_TIME_RECORD_FLAG on, a second task with time 9000 must leave lastActivity at
        // 5000.
        q1.FeatureFlags.SKIP_TIME_RECORD_FLAG.value = true;
        onWorker(new ScheduledUploadTask(m.analytics, granted, 9000L, 9000L, true, previous));
        assertEquals(5000L, m.m.lastActivity.a());
    }

    long count(String where, String... args) {
        // Counts rows of the events table that match a WHERE clause with bound arguments.
        return android.database.DatabaseUtils.queryNumEntries(ComponentHost.get(m).c.A(), "events", where, args);
    }

    @Test
    public void sessionsStartAfterTheTimeoutAndReachTheService() {
        start(null);
        // Timeout 10000: resets at t, t+5000 and t+16000 leave gaps of 5000 and 11000, so only the
        // first reset and the one after the 11000 gap start a session, two in all.
        m.analytics.storeSessionTimeout(10000L);
        m.m.B.d("r1");
        long t = System.currentTimeMillis() + 60000L;
        for (long d : new long[]{0, 5000, 16000}) m.analytics.resetWithTime(t + d);
        idle();
        assertTrue(logged("Session timeout duration set: 10000"));
        assertEquals(2, ShadowLog.getLogsForTag("FA").stream().filter(l -> l.msg.startsWith("Session started, time")).count());
        Bundle[] id = new Bundle[1];
        m.analytics.getSessionId(b -> id[0] = b);
        idle();
        // The session id is the last start time in whole seconds, (t+16000)/1000.
        assertEquals((t + 16000) / 1000, id[0].getLong("r"));
        var reference = new AtomicReference<List<UserProperty>>();
        m.analytics.getUserProperties(reference, null, null, true);
        idle();
        assertEquals("_sid", reference.get().get(0).name);
        assertEquals(id[0].getLong("r"), reference.get().get(0).value);
        assertEquals(2, count("name = ? AND timestamp >= ?", "_s", "" + t));
        assertEquals(2, count("name = ?", "_ssr"));
        // With measurement disabled, a reset at t+60000 must write no further _s event.
        m.analytics.setMeasurementEnabled(false);
        m.analytics.resetWithTime(t + 60000);
        idle();
        assertEquals(2, count("name = ? AND timestamp >= ?", "_s", "" + t));
    }

    @Test
    public void inTheBackgroundATimedOutSessionIsOnlyFlagged() {
        start(null);
        // Importance 400 is the value of IMPORTANCE_BACKGROUND, so the tracker check must only set
        // newSessionFlag and must not start a session.
        var p = new android.app.ActivityManager.RunningAppProcessInfo("a", android.os.Process.myPid(), null);
        p.importance = 400;
        shadowOf(app.getSystemService(android.app.ActivityManager.class)).setProcesses(List.of(p));
        onWorker(m.sessionTracker.e::y);
        assertTrue(m.m.newSessionFlag.get());
        assertFalse(logged("Session started"));
    }

    @Test
    public void clientEventsAreStoredUnderAutoOnly() {
        start(null);
        BundleEventListener listener = new app.bridge.MultiTypeAdapter(m.analytics, 0);
        // An empty origin app id is accepted and stored under origin "auto"; a non-empty one
        // throws on the worker, and onWorker rethrows it here.
        onWorker(() -> listener.onEvent("", "e", Bundle.EMPTY));
        assertEquals("Unexpected call on client side", assertThrows(IllegalStateException.class,
                () -> onWorker(() -> listener.onEvent("app", "f", null))).getMessage());
        assertEquals(1, count("origin = ? AND name = ?", "auto", "e"));
        assertEquals(0, count("name = ?", "f"));
    }

    @Test
    public void triggerUrisAreQueuedUnlessRegisteredNewer() {
        start(null);
        var registered = new android.util.SparseArray<Long>();
        // registered maps source 7 to timestamp 5, so "a" (5, source 7) is not newer, "b" (6,
        // source 7) is newer, and "c" uses source 8, which has no record; task kind 6 must set n
        // and leave one entry in Q().
        registered.put(7, 5L);
        m.m.setRegisteredTriggers(registered);
        onWorker(() -> {
            new TaskRunnable(m.analytics, List.of(new A1_2("a", 5L, 7), new A1_2("b", 6L, 7), new A1_2("c", 1L, 8)), 6).run();
            assertTrue(m.analytics.n);
            assertEquals(1, m.analytics.Q().size());
        });
    }

    @Test
    public void finishedTriggerRegistrationMovesOn() {
        start(null);
        A1_2 uri = new A1_2("https://t/2", 9L, 4);
        // The callback carries the uri being registered (timestamp 9, source 4); success must
        // store 9 for source 4, clear n and raise o to 1.
        k.f_2 callback = new k.f_2(uri, m.analytics);
        onWorker(() -> {
            m.analytics.n = true;
            new TaskRunnable(CompletableFuture.completedFuture(null), callback, 16).run();
        });
        assertTrue(logged("Successfully registered trigger URI: https://t/2"));
        assertEquals(Long.valueOf(9L), m.m.C().get(4));
        assertFalse(m.analytics.n);
        assertEquals(1, m.analytics.o);
        // With N0 off, the same success logs a plain "ran" line instead.
        q1.FeatureFlags.N0.value = false;
        onWorker(() -> new TaskRunnable(CompletableFuture.completedFuture(null), callback, 16).run());
        assertTrue(logged("registerTriggerAsync ran. uri: https://t/2"));
        // A second uri is queued before a failed completion; failure lines must name both the
        // queued uri and the callback's uri, the latter with the exception.
        m.analytics.Q().add(new A1_2("https://t/3", 1L, 5));
        onWorker(() -> new TaskRunnable(CompletableFuture.failedFuture(new IllegalStateException("no")), callback, 16).run());
        assertTrue(logged("registerTriggerAsync failed with throwable: https://t/3"));
        assertTrue(logged("registerTriggerAsync failed with throwable: https://t/2, java.lang.IllegalStateException: no"));
        // TaskRunnable's toString includes its callback's text, even when the first argument is
        // null.
        assertTrue(new TaskRunnable(null, callback, 16).toString().contains(callback.toString()));
    }

    @Test
    public void identityValueChangeResetsTheSession() {
        start(null);
        // w starts at 77; the first id passed through TaskRunnable kind 7 keeps it, and a
        // different id afterwards resets it to 0.
        m.m.w.b(77L);
        onWorker(new TaskRunnable(m.analytics, "id1", 7));
        assertEquals("id1", m.B.u);
        assertEquals(77L, m.m.w.a());
        onWorker(new TaskRunnable(m.analytics, "id2", 7));
        assertEquals(0L, m.m.w.a());
    }

    @Test
    public void sessionIdIsReturnedOnlyForALiveSessionWithConsent() {
        start(null);
        Bundle[] received = {new Bundle()};
        com.google.android.gms.internal.measurement.zzdo receiver = b -> received[0] = b;
        // recordTime on the worker starts a live session whose id m.m.w holds.
        onWorker(() -> m.analytics.recordTime(System.currentTimeMillis(), false));
        m.analytics.getSessionId(receiver);
        idle();
        assertEquals(m.m.w.a(), received[0].getLong("r"));
        // Overwrites the stored consent so that analytics storage reads as denied on the next
        // request.
        prefs().edit().putString("consent_settings", "-0").commit();
        m.analytics.getSessionId(receiver);
        idle();
        // received[0] held a bundle before this request, so null here shows the callback was
        // called with null rather than skipped.
        assertNull(received[0]);
        assertTrue(logged("Analytics storage consent denied; will not get session id"));
    }

    @Test
    public void enableAndDmaConsentAreStored() {
        start(null);
        m.analytics.setMeasurementEnabled(false);
        idle();
        assertFalse(prefs().getBoolean("measurement_enabled", true));
        // DMA consent from the front end with source 0 is stored as "0;1" and copied into this
        // package's app record.
        m.analytics.L(new q1.o_2(true, 0, null, null), true);
        idle();
        assertEquals("0;1", prefs().getString("dma_consent_settings", null));
        assertTrue(logged("Setting DMA consent(FE): 0;1"));
        onWorker(() -> assertEquals("0;1", ComponentHost.get(m).H(pkg).dmaConsent));
        // A proposal with source 30 is ignored because the source 0 already stored takes
        // precedence, so the stored string stays "0;1".
        onWorker(new TaskRunnable(new q1.o_2(false, 30, null, null), m.analytics, 10));
        assertEquals("0;1", prefs().getString("dma_consent_settings", null));
        assertTrue(logged("Lower precedence consent source ignored, proposed source: 30"));
    }

    @Test
    public void interceptorIsSetOnceAndCleared() {
        start(null);
        var service = new AppMeasurementDynamiteService(m);
        k.f_2 first = new k.f_2(service);
        service.setEventInterceptor(first);
        idle();
        assertSame(first, m.analytics.d);
        try {
            // A second interceptor sent through kind 11 must fail while one is set; passing null
            // through the service then clears it.
            onWorker(new TaskRunnable(new k.f_2(service), service, 11));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("EventInterceptor already set.", e.getMessage());
        }
        service.setEventInterceptor(null);
        idle();
        assertNull(m.analytics.d);
    }

    @Test
    public void screenReachesTheServiceAndDisconnectReconnects() {
        uploadable();
        start(null);
        // The connected service is the zzic instance, and its b field records the last screen it
        // received.
        zzic service = (zzic) m.z.d;
        m.z.setCurrentScreen(new e1_2("home", "Main", 3L));
        idle();
        assertEquals("home", service.b.a);
        m.z.setCurrentScreen(null);
        idle();
        // A null screen reaches the service as a screen with c equal to 0.
        assertEquals(0L, service.b.c);
        m.z.d = failingService();
        m.z.setCurrentScreen(null);
        idle();
        assertTrue(logged("Failed to send current screen to the service"));
        ComponentName name = new ComponentName(app, "Service");
        // After the disconnect the service must reconnect, leaving a zzic in z.d again.
        m.z.connection.onServiceDisconnected(name);
        idle();
        assertTrue(logged("Disconnected from device MeasurementService"));
        assertTrue(m.z.d instanceof zzic);
        ShadowLog.clear();
        // Logs are cleared first, so the check only sees output from the kind 13 task given the
        // component name, which must log no disconnect.
        onWorker(new TaskRunnable(name, m.z.connection, 13));
        assertFalse(logged("Disconnected"));
    }
}
