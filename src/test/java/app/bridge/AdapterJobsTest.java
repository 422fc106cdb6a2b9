package app.bridge;

import static org.junit.Assert.*;

import analytics.*;
import android.app.*;
import android.content.*;
import android.os.*;
import androidx.profileinstaller.ProfileInstallReceiver;
import app.measurement.*;
import dispatch.*;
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
import sources.InstanceSource;
import tasks.*;

@RunWith(RobolectricTestRunner.class)
public class AdapterJobsTest {
    int timeouts;

    MeasurementHost host(boolean enabled) {
        MeasurementHost h = new MeasurementHost(new EventRecorder(new ConfigCheck(enabled)), () -> timeouts++, Looper.myLooper());
        h.initialized = true;
        return h;
    }

    static String events(MeasurementHost h) {
        return h.events().events.stream().map(Arrays::toString).toList().toString();
    }

    static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(i -> i.type + i.msg + Objects.toString(i.throwable, "")).toList().toString();
    }

    @Test
    public void consentRecord() {
        var mine = new EnumMap<>(C0_2.class);
        var a = new MultiTypeAdapter(mine);
        String s = a + " ";
        int[] codes = {-30, -20, -10, 30, 0, 7};
        for (int i = 0; i < 6; i++) a.putSourceForCode(C0_2.values()[i % 4], codes[i]);
        s += a;
        a.putStatus(C0_2.AD_STORAGE, ConsentStatus.TCF);
        assertEquals("1---- 12-34 11-34{}", s + " " + a + mine);
    }

    @Test
    public void sessionTracking() {
        MeasurementHost h = host(true), off = host(false), fg = host(true), bg = host(true);
        SessionState s = h.sessionState();
        s.featureRollouts.set("r1");
        new MultiTypeAdapter(h, 0).recordActivity(5_000_123L, false);
        new MultiTypeAdapter(h, 0).recordActivity(5_000_200L, false);
        new MultiTypeAdapter(off, 0).startNewSession(3000L);
        assertEquals("1 5000 5000200 false {_sid=5000}[[auto, _s, Bundle[{_sid=5000}], 5000123], [auto, _ssr, Bundle[{_ffr=r1}], 5000123]][]",
                timeouts + " " + s.sessionId + " " + s.lastActivityTime + " " + s.newSessionFlag + " " + h.events().userProperties + events(h) + events(off));
        new MultiTypeAdapter(fg, 0).checkForegroundSession();
        var p = new ActivityManager.RunningAppProcessInfo("a", android.os.Process.myPid(), null);
        p.importance = 400;
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(List.of(p));
        new MultiTypeAdapter(bg, 0).checkForegroundSession();
        assertTrue(logs("FA").matches("\\[3Session started, time: \\d+, 3Detected application was in foreground, 3Session started.*"));
        assertTrue(bg.sessionState().newSessionFlag.get() && (events(fg) + events(bg)).matches("\\[\\[auto, _s, [^]]+], \\d+]]\\[]"));
    }

    @Test
    public void clientEvents() {
        MeasurementHost h = host(true);
        var a = new MultiTypeAdapter(h.events(), 0);
        assertThrows(IllegalStateException.class, () -> a.onEvent("app", "e", null));
        a.onEvent("", "e", Bundle.EMPTY);
        assertTrue(events(h).matches("\\[\\[auto, e, Bundle\\[\\{}], \\d{13}]]"));
    }

    @Test
    public void uploadResult() {
        var sink = new EventSink();
        UploadCallback cb = new MultiTypeAdapter(sink, 0);
        byte[] body = {1};
        cb.onResult("app", 204, null, body, null);
        cb.onResult("b", 200, new IOException("x"), body, null);
        cb.onResult("c", 500, null, body, null);
        assertEquals(Map.of("app", body), sink.delivered);
        assertEquals(2, ShadowLog.getLogsForTag("FA").size());
    }

    @Test
    public void profileInstall() {
        var r = new ProfileInstallReceiver();
        r.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        var a = new MultiTypeAdapter(r, 0);
        a.onInstallResult(1, null);
        a.onInstallResult(7, new IOException("x"));
        a.logCompressedDiagnostic();
        assertEquals("7[3RESULT_INSTALL_SUCCESS, 6RESULT_IO_EXCEPTIONjava.io.IOException: x, 3DIAGNOSTIC_PROFILE_IS_COMPRESSED]",
                r.getResultCode() + logs("ProfileInstaller"));
    }

    @Test
    public void serviceHost() {
        var seen = new ArrayList<>();
        var info = new info.Info();
        var host = new hosting.ServiceHost();
        host.delegate = (callbacks.Callbacks) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{callbacks.Callbacks.class}, (x, m, v) -> seen.add(m.getName() + Arrays.toString(v)) ? info : null);
        var a = new MultiTypeAdapter(host);
        assertSame(info, a.getServiceInfo(1));
        a.cancelRequest(2);
        a.addListener(null);
        a.removeListener(null);
        a.forwardStart(3, null);
        a.forwardStop(4, null);
        assertEquals("[getServiceInfo[1], cancelRequest[2], addListener[null], removeListener[null], forwardStart[3, null], "
                + "forwardStop[4, null]]", seen.toString());
    }

    @Test
    public void pendingDispatch() {
        var d = new PendingDispatcher();
        d.pending.add(new work.PendingTask(d, "a"));
        d.pending.add(new work.PendingTask(d, "b"));
        d.state = new Bundle();
        var seen = new ArrayList<>();
        Dispatchable cb = seen::add;
        new MultiTypeAdapter(d, 0).dispatchCallback(cb);
        assertEquals("[a, b][]null", seen + "" + d.pending + d.state);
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
        var seen = new ArrayList<>();
        var a = new MultiTypeAdapter(getClass().getClassLoader());
        var ww = a.registerLayoutListener(w, seen::add, new Activity(), h);
        w.get(0).accept("L");
        ww.unregister();
        assertEquals("L[L][]", h.value + "" + seen + w);
        assertThrows(NullPointerException.class, () -> a.registerLayoutListener(null, seen::add, new Activity(), h));
        assertThrows(NullPointerException.class, () -> a.registerLayoutListener(w, seen::add, null, h));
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
        new MultiTypeAdapter(new Model(Map.of(ReportModel.class, e), Map.of(Long.class, v -> v + "ms"), null, true), 0)
                .writeReport(new ReportModel("app", 5L, null), w);
        w.write("!");
        w.flush();
        assertEquals("{\"id\":\"app\",\"ts\":\"5ms\"}!", sw.toString());
    }

    @Test
    public void schedulerConfig() {
        var clock = new timing.TimeSource() {};
        Config c = (Config) new MultiTypeAdapter((InstanceSource) () -> clock, 0).get();
        String s = "";
        for (var p : transport.DeliveryPriority.values()) {
            var pc = (PriorityConfig) c.limits.get(p);
            s += pc.delta + "/" + pc.maxDelay + pc.flags;
        }
        assertEquals("30000/86400000[]1000/86400000[]86400000/86400000[DEVICE_IDLE]" + clock, s + c.clock);
        assertEquals("missing required property: clock", assertThrows(NullPointerException.class,
                () -> new MultiTypeAdapter((InstanceSource) () -> null, 0).get()).getMessage());
    }

    @Test
    public void settingsFlush() {
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("s", 0);
        var a = new MultiTypeAdapter(new ServiceHolder(new SettingsHolder(p)), 0);
        a.getSettings().staged.putString("k", "v");
        String s = p.getString("k", "-");
        a.flush();
        assertEquals("-v", s + p.getString("k", ""));
    }
}
