/*
 * Robolectric tests of TaskRunnable opcodes and the objects they act on: a messenger IPC client
 * (opcodes 1 and 2), a scheduled measurement task (3), storage failure reports (17), a network
 * monitor's unregister (18 and 19), a buffer limit raise (20), handing elements to a sink (21 and
 * 22), and the default queue drain. The tests share a single-thread executor ex that is shut down
 * after each test, the client c from the last send, and the got list that callbacks append to.
 * send binds a fake service, calls c.a(7, null) for a future, and then drains the main looper and
 * the executor so the bind and its follow-up work have run.
 */
package tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.net.*;
import android.os.*;
import android.os.Handler;
import app.measurement.*;
import com.google.firebase.storage.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OpcodeJobsTest {
    Application app = RuntimeEnvironment.getApplication();
    ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor();
    R0.MessengerIpcClient c;
    List<Object> got = new ArrayList<>();

    @After
    public void stop() { ex.shutdownNow(); }

    void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    Future<Bundle> send(IBinder b) throws Exception {
        // Binding to component s/S yields the given binder. Passing null exercises the
        // null-connection path.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("s", "S"), b);
        c = new R0.MessengerIpcClient(app, new Intent().setClassName("s", "S"), ex);
        var f = c.a(7, null);
        idle();
        // Each get waits for everything queued ahead of it on the single thread. The second round
        // catches work that was queued while the first one ran.
        ex.submit(() -> {}).get();
        ex.submit(() -> {}).get();
        return f;
    }

    /**
     * The test asserts on the message of the cause inside the ExecutionException.
     */
    static String failure(Future<?> f) { return assertThrows(ExecutionException.class, f::get).getCause().getMessage(); }

    /**
     * The Messenger's handler on the main looper receives each message the client sends to this
     * binder.
     */
    static IBinder service(Handler.Callback h) { return new Messenger(new Handler(Looper.getMainLooper(), h)).getBinder(); }

    @Test
    public void op1SendsQueuedRequestsOnConnect() throws Exception {
        var f = send(service(m -> {
            try {
                // The reply has what 0, arg1 copied from the request's arg1, and arg2 set to the
                // request's what.
                m.replyTo.send(Message.obtain(null, 0, m.arg1, m.what));
            } catch (RemoteException e) {
                throw new AssertionError(e);
            }
            return true;
        }));
        idle();
        assertNotNull(f.get());
        assertEquals(3, c.d.a); // idle: unbound
        new TaskRunnable(c.d, f, 2).run(); // answered: no timeout
        assertFalse(((R0.p_2) f).isCompletedExceptionally());
    }

    @Test
    public void op1NullOrBadBinderFailsRequests() throws Exception {
        // A null binder fails with "Null service connection". A plain Binder with no interface
        // descriptor is rejected as invalid.
        assertEquals("Null service connection", failure(send(null)));
        assertEquals("Invalid interface descriptor: null", failure(send(new Binder())));
    }

    @Test
    public void op2TimesOutPendingRequest() throws Exception {
        // The service never replies, so running opcode 2 fails the future as timed out and logs
        // request id 0.
        var f = send(service(m -> true));
        new TaskRunnable(c.d, f, 2).run();
        assertEquals("Timed out waiting for response", failure(f));
        assertEquals(3, c.d.a); // idle: unbound
        assertEquals("Timing out request: 0", ShadowLog.getLogsForTag("MessengerIpcClient").get(0).msg);
    }

    @Test
    public void op3RunsScheduledTaskOnceOnWorker() throws Exception {
        var host = new q1.MeasurementService(app, new J0_2(0L, null));
        // The overridden c records into got whatever e1.h_2.a() returns each time the task body
        // runs.
        var t = new q1.n_2(host) {
            public void c() { got.add(e1.h_2.a()); }
        };
        t.schedule(0);
        idle(); // hops to the worker
        var done = new FutureTask<>(() -> 0);
        host.zzl().post(t.b); // no longer scheduled: does nothing
        host.zzl().post(done);
        // The worker runs posts in order, so once done completes, the post of t.b has already been
        // handled.
        done.get();
        // The body ran exactly once and recorded false, and t.c is back to 0.
        assertEquals(List.of(false), got);
        assertEquals(0, t.c);
    }

    @Test
    public void op17ReportsStorageTaskUnlessAppDeleted() {
        var fb = new E1.h_2(app);
        D d = new D(new StorageReference(new FirebaseStorage(fb)), Uri.parse("gs://b/i/a.png"), new Exception("quota"));
        // The lambda, cast to B2.c_2, appends its three arguments to got.
        var r = new TaskRunnable((B2.c_2) (x, p, e) -> Collections.addAll(got, x, p, e), d, 17);
        r.run();
        assertEquals(List.of(app, "b/i/a.png", "Exception: quota"), got);
        // With fb.b set, the same runnable is expected to throw IllegalStateException instead of
        // reporting.
        fb.b = true;
        assertThrows(IllegalStateException.class, r::run);
    }

    @Test
    public void op18And19UnregisterMonitor() {
        var cm = shadowOf(app.getSystemService(ConnectivityManager.class));
        var m = new M3.a_2(app);
        m.register();
        assertEquals(1, cm.getNetworkCallbacks().size());
        // Unregistering takes effect only after the main looper is idled.
        m.unregister();
        idle();
        assertEquals(0, cm.getNetworkCallbacks().size());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23); // receiver instead
        m.register();
        // SDK_INT is restored right after register, so only that call sees 23. The count then
        // drops from 2 to 1, meaning only the monitor's receiver is removed.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        assertEquals(2, shadowOf(app).getRegisteredReceivers().size());
        m.unregister();
        idle();
        assertEquals(1, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void op20DoublesUnmovedLimit() {
        var h = new StreamHandler() {
            public void publish(LogRecord r) {
                got.add(getFormatter().formatMessage(r));
            }
        };
        N3.m_2.c.addHandler(h);
        var m = new N3.m_2("buffer", 64, Runnable::run);
        // The check is strict: 64 does not count as under a limit of 64.
        assertFalse(m.isUnderLimit(64));
        new TaskRunnable(new N3.l_2(64, m), null, 20).run(); // moved meanwhile: stays
        N3.m_2.c.removeHandler(h);
        // The limit is doubled from 64 to 128, and the raise is logged through the captured
        // handler.
        assertEquals(128, m.b.get());
        assertEquals(List.of("Increased buffer to 128"), got);
    }

    @Test
    public void op21And22HandElementsToSink() {
        var sink = new r4.l_2();
        var a = new r4.A_2();
        var d = new s4.d_2();
        new TaskRunnable(a, sink, 21).run();
        new TaskRunnable(sink, d, 22).run();
        // The sink holds the elements in the order the two opcodes ran.
        assertEquals(List.of(a, d), new ArrayList<>(sink.a));
    }

    @Test
    public void defaultDrainsQueueAndHandsOffAfter16() {
        var posted = new ArrayList<Runnable>();
        // The fake dispatcher records posted runnables instead of running them, so the test
        // decides when each drain happens.
        var q = new w4.i_2(1, new w4.Dispatcher() {
            public boolean v() { return got.size() > 3; }
            public void j(Object x, Runnable r) { posted.add(r); }
        });
        Thread th = Thread.currentThread();
        var old = th.getUncaughtExceptionHandler();
        // The divide-by-zero in the second job must reach the thread's uncaught handler without
        // stopping the drain. The original handler is put back afterwards.
        th.setUncaughtExceptionHandler((t, e) -> got.add(e.getMessage()));
        for (int i = 0; i < 3; i++) {
            int n = i;
            q.dispatch(() -> got.add(n == 1 ? 1 / 0 : n));
        }
        // All three dispatches share one post, and running it drains all of them: 0, then the
        // error message, then 2.
        posted.get(0).run();
        th.setUncaughtExceptionHandler(old);
        assertEquals(List.of(0, "/ by zero", 2), got);
        for (int i = 0; i < 20; i++) {
            q.dispatch(() -> got.add(0));
        }
        // Of the 20 jobs, 16 run (3 + 16 = 19 entries) before the same runnable is posted again.
        // The second run finishes the remaining 4, giving 3 + 20 = 23.
        posted.get(1).run(); // 16 run, then handed back
        assertEquals(3 + 16, got.size());
        assertSame(posted.get(1), posted.get(2));
        posted.get(2).run();
        assertEquals(3 + 20, got.size());
    }
}
