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
    int timeouts;

    MeasurementHost host(boolean on) {
        var h = new MeasurementHost(new EventRecorder(new ConfigCheck(on)), () -> timeouts++, Looper.myLooper());
        h.initialized = true;
        return h;
    }

    static String evs(MeasurementHost h) {
        return h.events().events.stream().map(Arrays::toString).toList().toString();
    }

    static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(i -> i.type + i.msg + Objects.toString(i.throwable, "")).toList().toString();
    }

    @Test
    public void consentRecord() {
        var mine = new EnumMap<>(C0_2.class);
        var a = new MultiTypeAdapter(mine);
        String s = "" + a;
        int[] codes = {-30, -20, -10, 30, 0, 7};
        for (int i = 0; i < 6; i++) a.putSourceForCode(C0_2.values()[i % 4], codes[i]);
        s += a;
        a.putStatus(C0_2.AD_STORAGE, ConsentStatus.TCF);
        assertEquals("1----12-3411-34{}", s + a + mine);
    }

    @Test
    public void sessionTracking() {
        MeasurementHost h = host(true), off = host(false), fg = host(true), bg = host(true);
        var s = h.sessionState();
        s.featureRollouts.set("r1");
        var a = new MultiTypeAdapter(h, 0);
        a.recordActivity(5_000_123L, false);
        a.recordActivity(5_000_200L, false);
        new MultiTypeAdapter(off, 0).startNewSession(3000L);
        assertEquals("1 5000 5000200 false {_sid=5000}[[auto, _s, Bundle[{_sid=5000}], 5000123], [auto, _ssr, Bundle[{_ffr=r1}], 5000123]][]",
                timeouts + " " + s.sessionId + " " + s.lastActivityTime + " " + s.newSessionFlag + " " + h.events().userProperties + evs(h) + evs(off));
        new MultiTypeAdapter(fg, 0).checkForegroundSession();
        var p = new ActivityManager.RunningAppProcessInfo("a", android.os.Process.myPid(), null);
        p.importance = 400;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(List.of(p));
        new MultiTypeAdapter(bg, 0).checkForegroundSession();
        assertTrue(bg.sessionState().newSessionFlag.get() && (logs("FA") + evs(fg) + evs(bg))
                .matches(".+\\d, 3Detected application was in foreground, 3Session.+]\\[\\[auto, _s, [^]]+], \\d+]]\\[]"));
    }

    @Test
    public void clientEvents() {
        var h = host(true);
        var a = new MultiTypeAdapter(h.events(), 0);
        assertThrows(IllegalStateException.class, () -> a.onEvent("app", "e", null));
        a.onEvent("", "e", Bundle.EMPTY);
        assertTrue(evs(h).matches("\\[\\[auto, e, Bundle\\[\\{}], \\d+]]"));
    }

    @Test
    public void uploadResult() {
        var sink = new EventSink();
        UploadCallback cb = new MultiTypeAdapter(sink, 0);
        byte[] body = {1};
        cb.onResult("app", 204, null, body, null);
        cb.onResult("b", 200, new IOException(), null, null);
        cb.onResult("c", 500, null, null, null);
        assertEquals(Map.of("app", body), sink.delivered);
        assertEquals(2, ShadowLog.getLogsForTag("FA").size());
    }

    @Test
    public void profileInstall() {
        int[] code = {0};
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent("androidx.profileinstaller.action.INSTALL_PROFILE"), null,
                new BroadcastReceiver() { public void onReceive(Context c, Intent i) { code[0] = getResultCode(); } }, null, 0, null, null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, code[0]);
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
        assertEquals("[getServiceInfo1, cancelRequest2, addListenernull, removeListenernull, forwardStart3, forwardStop4]", "" + got);
    }

    @Test
    public void pendingDispatch() {
        var d = new dispatch.PendingDispatcher();
        d.pending.add(new work.PendingTask(d, "a"));
        d.pending.add(new work.PendingTask(d, "b"));
        d.state = Bundle.EMPTY;
        var got = new ArrayList<>();
        dispatch.Dispatchable cb = got::add;
        new MultiTypeAdapter(d, 0).dispatchCallback(cb);
        assertEquals("[a, b][]null", got + "" + d.pending + d.state);
        assertSame(cb, d.current);
    }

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
        var ww = a.registerLayoutListener(w, got::add, new Activity(), h);
        w.get(0).accept("L");
        ww.unregister();
        assertEquals("L[L][]", h.value + "" + got + w);
        assertThrows(NullPointerException.class, () -> a.registerLayoutListener(w, got::add, null, h));
    }

    @Test
    public void sessionToggle() {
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
        ObjectEncoder e = (o, out) -> out.add("id", ((ReportModel) o).appId).add("ts", ((ReportModel) o).timestamp).add("no", null);
        var sw = new StringWriter();
        var w = new BufferedWriter(sw);
        new MultiTypeAdapter(new Model(Map.of(ReportModel.class, e), Map.of(), null, true), 0)
                .writeReport(new ReportModel("app", 5L, null), w);
        w.append('!').flush();
        assertEquals("{\"id\":\"app\",\"ts\":5}!", sw.toString());
    }

    @Test
    public void schedulerConfig() {
        var clock = new timing.TimeSource() {};
        var c = (Config) new MultiTypeAdapter((sources.InstanceSource) () -> clock, 0).get();
        String s = "";
        for (var p : transport.DeliveryPriority.values()) {
            var pc = (PriorityConfig) c.limits.get(p);
            s += pc.delta + "/" + pc.maxDelay + pc.flags;
        }
        assertEquals("30000/86400000[]1000/86400000[]86400000/86400000[DEVICE_IDLE]" + clock, s + c.clock);
        assertEquals("missing required property: clock", assertThrows(NullPointerException.class,
                () -> new MultiTypeAdapter((sources.InstanceSource) () -> null, 0).get()).getMessage());
    }

    @Test
    public void settingsFlush() {
        var p = RuntimeEnvironment.getApplication().getSharedPreferences("s", 0);
        var a = new MultiTypeAdapter(new ServiceHolder(new SettingsHolder(p)), 0);
        a.getSettings().staged.putString("k", "v");
        String s = p.getString("k", "-");
        a.flush();
        assertEquals("-v", s + p.getString("k", ""));
    }
}
