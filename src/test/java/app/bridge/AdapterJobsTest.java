/*
 * Robolectric tests that wrap a different object in MultiTypeAdapter in each test, with or without
 * an int, call the methods meant for that object, and check the state or output left behind.
 * logs() flattens a tag's log entries into priority, message and throwable text, so one substring
 * check can cover all three.
 */
package app.bridge;

import static org.junit.Assert.*;

import analytics.*;
import android.app.*;
import android.content.*;
import android.os.*;
import app.measurement.*;
import encoding.*;
import java.io.*;
import java.util.*;
import java.util.function.Consumer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import reports.ReportModel;
import scheduling.*;
import tasks.*;

@RunWith(RobolectricTestRunner.class)
public class AdapterJobsTest {
    static String logs(String tag) {
        // Each entry is priority, message and throwable text run together, so a leading 6 marks an
        // error-level entry (Log.ERROR is 6).
        return ShadowLog.getLogsForTag(tag).stream().map(i -> i.type + i.msg + Objects.toString(i.throwable, "")).toList().toString();
    }

    @Test
    public void consentRecord() {
        var mine = new EnumMap<>(ConsentType.class);
        var a = new MultiTypeAdapter(mine);
        // s collects the adapter's text before any puts and again after the loop; the assertion
        // appends its text after putStatus and then the map passed to the constructor.
        String s = "" + a;
        int[] codes = {-30, -20, -10, 30, 0, 7};
        // i % 4 cycles through the first four consent types, so types 0, 1, 2, 3, 0, 1 receive
        // codes -30, -20, -10, 30, 0, 7 in that order.
        for (int i = 0; i < 6; i++) a.putSourceForCode(ConsentType.values()[i % 4], codes[i]);
        s += a;
        a.putStatus(ConsentType.AD_STORAGE, ConsentStatus.TCF);
        assertEquals("1----12-3411-34{}", s + a + mine);
    }

    @Test
    public void profileInstall() {
        int[] code = {0};
        // An ordered broadcast lets the final receiver read the result code that the profile
        // installer's receiver set.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent("androidx.profileinstaller.action.INSTALL_PROFILE"), null,
                new BroadcastReceiver() { public void onReceive(Context c, Intent i) { code[0] = getResultCode(); } }, null, 0, null, null);
        // Idling the main looper delivers the broadcast to the installer and then to the result
        // receiver.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, code[0]);
        assertTrue(logs("ProfileInstaller").contains("6RESULT_BASELINE_PROFILE_NOT_FOUNDjava.io.FileNotFoundException"));
    }

    @Test
    public void serviceHost() {
        var got = new ArrayList<>();
        var info = new info.Info();
        var host = new hosting.ServiceHost();
        host.delegate = (callbacks.Callbacks) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{callbacks.Callbacks.class}, (x, m, v) -> got.add(m.getName() + v[0]) ? info : null);
        var a = new MultiTypeAdapter(host);
        assertSame(info, a.getServiceInfo(1));
        a.cancelRequest(2);
        a.addListener(null);
        a.removeListener(null);
        a.forwardStart(3, null);
        a.forwardStop(4, null);
        // Each adapter call must reach the delegate exactly once, in call order, with its argument
        // unchanged, null included.
        assertEquals("[getServiceInfo1, cancelRequest2, addListenernull, removeListenernull, forwardStart3, forwardStop4]", "" + got);
    }

    @Test
    public void pendingDispatch() {
        var d = new dispatch.PendingDispatcher();
        // The tasks are queued before any callback exists; PendingTask.run reads
        // dispatcher.current, so dispatchCallback must install cb before it runs them.
        d.pending.add(new work.PendingTask(d, "a"));
        d.pending.add(new work.PendingTask(d, "b"));
        d.state = Bundle.EMPTY;
        var got = new ArrayList<>();
        dispatch.Dispatchable cb = got::add;
        new MultiTypeAdapter(d, 0).dispatchCallback(cb);
        // Expects both events delivered in order, the pending list emptied and the state set to
        // null.
        assertEquals("[a, b][]null", got + "" + d.pending + d.state);
        assertSame(cb, d.current);
    }

    /**
     * Stands in for the window component: listeners go into a list, and ArrayList.remove finds the
     * listener to drop through its equals.
     */
    public static final class Window extends ArrayList<Consumer> {
        public void addWindowLayoutInfoListener(Activity a, Consumer c) { add(c); }
        public void removeWindowLayoutInfoListener(Consumer c) { remove(c); }
    }

    @Test
    public void windowListener() throws Exception {
        var w = new Window();
        var h = new holders.Holder();
        var got = new ArrayList<>();
        var a = new MultiTypeAdapter(getClass().getClassLoader());
        // The consumer added to w must, on accept, set h.value and then call got::add; unregister
        // must take that same consumer back out of the list.
        var ww = a.registerLayoutListener(w, got::add, new Activity(), h);
        w.get(0).accept("L");
        ww.unregister();
        assertEquals("L[L][]", h.value + "" + got + w);
        // A null activity is expected to fail with NullPointerException.
        assertThrows(NullPointerException.class, () -> a.registerLayoutListener(w, got::add, null, h));
    }

    @Test
    public void sessionToggle() {
        // startSession must put an enabled Toggle into the builder's extra, and stopSession must
        // turn that same instance off.
        var b = new support.Builder(0);
        var a = new MultiTypeAdapter(b, 0);
        a.startSession();
        var t = (hosting.Toggle) b.extra;
        boolean on = t.enabled;
        a.stopSession();
        assertTrue(on && t == b.extra && !t.enabled);
    }

    @Test
    public void reportWriting() throws IOException {
        var sw = new StringWriter();
        var w = new BufferedWriter(sw);
        // The report's third field is null and the expected JSON leaves it out;
        // ReportModel.ENCODER is registered for its class.
        new MultiTypeAdapter(new Model(Map.of(ReportModel.class, ReportModel.ENCODER), Map.of(), null, true), 0)
                .writeReport(new ReportModel("app", 5L, null), w);
        // Appending after writeReport shows the writer was left open, with the report text ahead
        // of the marker.
        w.append('!').flush();
        assertEquals("{\"appId\":\"app\",\"timestamp\":5}!", sw.toString());
    }

    @Test
    public void schedulerConfig() {
        var clock = new clock.Host();
        // With an InstanceSource, get() must build the scheduler Config and take its clock from
        // the source.
        var c = (Config) new MultiTypeAdapter((sources.InstanceSource) () -> clock, 0).get();
        String s = "";
        for (var p : transport.DeliveryPriority.values()) {
            var pc = (PriorityConfig) c.limits.get(p);
            // Read in declared order DEFAULT, HIGHEST, VERY_LOW, the expected deltas are 30000,
            // 1000 and 86400000, each with maxDelay 86400000, and only VERY_LOW carries
            // DEVICE_IDLE.
            s += pc.delta + "/" + pc.maxDelay + pc.flags;
        }
        assertEquals("30000/86400000[]1000/86400000[]86400000/86400000[DEVICE_IDLE]" + clock, s + c.clock);
        // A source that returns null must fail with this NullPointerException message.
        assertEquals("missing required property: clock", assertThrows(NullPointerException.class,
                () -> new MultiTypeAdapter((sources.InstanceSource) () -> null, 0).get()).getMessage());
    }

    @Test
    public void settingsFlush() {
        var p = RuntimeEnvironment.getApplication().getSharedPreferences("s", 0);
        var a = new MultiTypeAdapter(new ServiceHolder(new SettingsHolder(p)), 0);
        a.getSettings().staged.putString("k", "v");
        // Read before flush: the staged value is not yet in the preferences, so s is "-".
        String s = p.getString("k", "-");
        a.flush();
        assertEquals("-v", s + p.getString("k", ""));
    }
}
