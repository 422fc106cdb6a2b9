/*
 * Robolectric tests of the measurement upload side, with work run on the scheduler's worker looper
 * of a single MeasurementService m. They cover the zzic binder's opcode-5 conditional user
 * properties, the TaskRunnable opcodes 14 and 15 that start a ComponentHost, and NetworkUploader's
 * connectivity check and HTTP posting. The helpers drain the worker looper, start a host through
 * ComponentHost.get, run a job on the worker and return what it threw, and search the "FA" log
 * tag. Work posted to the worker runs only when idle drains it, so each posting step is followed
 * by idle before anything is asserted.
 */
package app.measurement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzfy;
import com.google.android.gms.measurement.internal.zzic;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import tasks.TaskRunnable;

@RunWith(RobolectricTestRunner.class)
public class UploadSideTest {
    final q1.MeasurementService m = new q1.MeasurementService(RuntimeEnvironment.getApplication(), new J0_2(0L, null));
    final AppInfo info = new AppInfo("app", "1:1", null, true, "", null);

    ComponentHost started() {
        // The first idle drains what the service posted when it was built. The second drains what
        // get queued, so opcode15BuildsDeletesStaleTriggersAndKeepsFirstRun finds the host already
        // started.
        idle();
        ComponentHost h = ComponentHost.get(m);
        idle();
        return h;
    }

    void idle() {
        shadowOf(m.scheduler.thread.getLooper()).idle();
    }

    // Runs the job on the worker and gives back what it threw.
    Throwable onWorker(Runnable job) {
        // A one-element array is used because the lambda may only capture effectively final
        // locals. The job runs later on the worker, so thrown[0] is read only after idle has run
        // it. A result of null means the job finished without throwing.
        Throwable[] thrown = new Throwable[1];
        m.scheduler.post(() -> {
            try {
                job.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        idle();
        return thrown[0];
    }

    boolean logged(String message) {
        // The match is on the prefix because the logged message can carry more text after the part
        // the test checks.
        return ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.startsWith(message));
    }

    @Test
    public void opcode5SetsThenClearsPropertyOfKnownApp() {
        zzic z = new zzic(started());
        // setConsent stores the app first, so opcode 5 treats "app" as known and the property p
        // with value 5 and origin "o" becomes readable.
        assertNull(onWorker(() -> {
            z.setConsent(info);
            z.setConditionalUserProperty(new q1.d_2("app", new UserProperty("p", 5L, "o", 1L)));
        }));
        List<UserProperty> set = new ArrayList<>();
        onWorker(() -> set.addAll(z.getUserProperties(null, "o", false, info)));
        assertEquals(5L, set.get(0).o());
        // Sending the same property name with a null value is expected to clear it, leaving no
        // properties stored for "app".
        onWorker(() -> z.setConditionalUserProperty(new q1.d_2("app", new UserProperty("p", null, "o", 2L))));
        assertTrue(z.a.c.properties("app", null).isEmpty());
    }

    @Test
    public void opcode5IgnoresUnknownAppAndRejectsNullId() {
        zzic z = new zzic(started());
        // "none" was never stored, so opcode 5 must do nothing and not throw. A null app id is
        // expected to throw NullPointerException, which onWorker hands back.
        assertNull(onWorker(new TaskRunnable(new q1.d_2("none", new UserProperty("p", 1L, "o", 1L)), z, 5)));
        assertTrue(z.a.c.properties("none", null).isEmpty());
        assertTrue(onWorker(new TaskRunnable(new q1.d_2(null, new UserProperty("p", 1L, "o", 1L)), z, 5)) instanceof NullPointerException);
    }

    @Test
    public void opcode14WaitsUntilUploadSideStarts() {
        int[] ran = new int[1];
        // Drains the service's start-up posts before the unstarted host is built by hand.
        idle();
        ComponentHost[] h = {new ComponentHost(m)};
        assertNull(onWorker(() -> {
            // The two-argument TaskRunnable is given a host that has not started. The job is
            // expected to be parked in u, not run.
            new TaskRunnable(h[0], () -> ran[0]++).run();
            assertEquals(1, h[0].u.size());
            assertEquals(0, ran[0]);
            // Opcode 15 is posted behind the current job and runs in the same drain. It is
            // expected to run the parked job exactly once, set r and null u.
            m.scheduler.post(new TaskRunnable(null, h[0], 15));
        }));
        assertEquals(1, ran[0]);
        assertTrue(h[0].r);
        assertNull(h[0].u);
    }

    @Test
    public void opcode15BuildsDeletesStaleTriggersAndKeepsFirstRun() {
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        ComponentHost h = started();
        assertTrue(h.r && h.p != null && h.d != null && h.e != null && h.f != null && h.m != null && m.config.d == h.a);
        long first = h.n.m.a();
        assertTrue(first > 0);
        long now = System.currentTimeMillis();
        // The two rows are dated now and 30 days ago, where 30 × 86,400,000 = 2,592,000,000 ms.
        // The L suffix matters because that product exceeds the int maximum of 2,147,483,647.
        for (long t : new long[]{now, now - 30L * 86400000L}) {
            ContentValues row = new ContentValues();
            row.put("app_id", "app");
            row.put("trigger_uri", "https://t/" + t);
            row.put("timestamp_millis", t);
            row.put("source", 1);
            h.c.A().insert("trigger_uris", null, row);
        }
        // Rerunning opcode 15 on the started host is expected to delete only the 30-day-old row.
        // The log reports rowsDeleted: 1, and the fresh row is kept.
        onWorker(new TaskRunnable(null, h, 15));
        assertEquals(Collections.singletonList("https://t/" + now), h.c.triggerUris("app").stream().map(u -> u.a).toList());
        assertTrue(logged("Deleted stale trigger uris. rowsDeleted: 1"));
        assertFalse(ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.startsWith("Not all upload")));
        assertEquals(first, h.n.m.a());
    }

    @Test
    public void networkUploaderChecksNetworkAndPostsBatches() throws Exception {
        NetworkUploader up = new NetworkUploader(started());
        up.x();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Robolectric starts with an active network. Setting it to null makes the uploader report
        // no network.
        assertTrue(up.isNetworkAvailable());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(up.isNetworkAvailable());

        // Port 0 lets the system pick a free port. The handler echoes the body and the X-Key
        // header, and answers 500 for /fail.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            byte[] body = ("got " + new String(x.getRequestBody().readAllBytes()) + " " + x.getRequestHeaders().getFirst("X-Key")).getBytes();
            x.sendResponseHeaders(x.getRequestURI().getPath().equals("/fail") ? 500 : 200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        analytics.EventSink sink = new analytics.EventSink();
        UploadCallback cb = new app.bridge.MultiTypeAdapter(sink, 0);
        onWorker(() -> {
            // The three uploads are a success carrying a header, a server 500, and a URL whose
            // space is expected to fail parsing before any request is made.
            up.uploadBatch("app", new UploadRequest(base + "/a", Map.of("X-Key", "k")), new zzfy.zzj("batch".getBytes()), cb);
            up.uploadBatch("app", new UploadRequest(base + "/fail", null), new zzfy.zzj("x".getBytes()), cb);
            up.uploadBatch("app", new UploadRequest("http://bad url", null), new zzfy.zzj("x".getBytes()), cb);
        });
        // Waiting on an empty task submitted after the uploads gives the earlier network work time
        // to finish first. idle then drains whatever they posted back to the worker.
        m.scheduler.network.submit(() -> {}).get();
        idle();
        server.stop(0);
        // The body "batch" and the header "k" come back through the echo server and the adapter as
        // "got batch k".
        assertEquals("got batch k", new String(sink.delivered.get("app")));
        assertTrue(logged("Network upload failed. code, error: 500, java.io.IOException"));
        assertTrue(logged("Failed to parse URL. Not uploading MeasurementBatch. appId: app, http://bad url"));
    }
}
