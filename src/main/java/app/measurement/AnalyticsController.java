/*
 * Handles event-side calls for the measurement. Most methods post a TaskRunnable or task object to
 * the worker scheduler (zzl) and return. Events, user properties and trigger-URI fetches go
 * through the ServiceConnector: C receives a lambda that calls its binder d with an AppInfo built
 * beforehand. Consent enters through N, which persists a proposal and posts a ScheduledUploadTask
 * that applies it. Trigger URIs wait in pending by timestamp, and V registers them one at a time.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.os.RemoteException;

import app.bridge.MultiTypeAdapter;

import java.util.Collection;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.PriorityQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import q1.MeasurementService;
import q1.o_2;
import q1.t0_2;
import tasks.TaskRunnable;

/**
 * The event manager: consent, user properties, sessions and trigger URIs.
 */
public final class AnalyticsController extends ManagedComponent {
    public I0_2 d;
    // A trigger URI registration is in flight.
    public boolean n;
    public int o;
    public t0_2 v;
    public SharedPreferences.OnSharedPreferenceChangeListener y;
    public R0_2 z;
    /**
     * Current consent snapshot and the time it took effect. applyStateAt writes both fields, while
     * applyState sets only the snapshot.
     */
    public StateSnapshot state;
    public long stateTime;
    /**
     * CopyOnWriteArrayList lets onStateChanged iterate while listeners are added or removed,
     * without a ConcurrentModificationException.
     */
    public final List<BiConsumer<StateSnapshot, StateSnapshot>> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * Orders by timestamp b, so poll in V returns the earliest URI first: entries at 500 and 200
     * come out 200 first. Equal timestamps come out in no set order.
     */
    public final PriorityQueue<A1_2> pending = new PriorityQueue<>(Comparator.comparingLong((A1_2 uri) -> uri.b));

    public AnalyticsController(MeasurementService host) {
        super(host);
    }

    // Stores consent that may replace the stored one, then applies it on the worker.
    public void N(StateSnapshot consent, long time, boolean notify) {
        StateSnapshot stored = q().D();
        // h decides from the two sources alone whether the proposal may replace the stored one. A
        // refusal writes no settings and posts nothing.
        if (!StateSnapshot.h(consent.b, stored.b)) {
            zzj().q.b("Lower precedence consent source ignored, proposed source", consent.b);
            return;
        }
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        q().B().edit().putString("consent_settings", consent.toString()).putInt("consent_source", consent.b).apply();
        // The same time is passed twice. The snapshot read before the write goes along as the
        // previous state.
        zzl().post(new ScheduledUploadTask(this, consent, time, time, notify, stored));
    }

    public void applyState(StateSnapshot consent) {
        state = consent;
    }

    public static void applyStateAt(AnalyticsController manager, StateSnapshot consent, long time, boolean unused, boolean notify) {
        // Sets the snapshot and its time directly, without calling onStateChanged.
        manager.state = consent;
        manager.stateTime = time;
    }

    public static void onStateChanged(AnalyticsController manager, StateSnapshot consent, StateSnapshot previous) {
        for (BiConsumer<StateSnapshot, StateSnapshot> listener : manager.stateListeners) {
            // Each listener gets (previous, consent), the reverse of this method's parameter
            // order.
            listener.accept(previous, consent);
        }
    }

    // Records activity at a time; a timed-out session starts a new one.
    public void recordTime(long time, boolean flag) {
        new MultiTypeAdapter(a, 0).recordActivity(time, flag);
    }

    public void L(o_2 consent, boolean unused) {
        zzl().post(new TaskRunnable(consent, this, 10));
    }

    public void K(String origin, String name, Object value, boolean unused, long time) {
        if ("allow_personalized_ads".equals(name)) {
            // The value is also written to settings as a string, so a null value is stored as
            // "null".
            q().s.d(String.valueOf(value));
        }
        zzj().s.c("Setting user property", name, value);
        UserProperty property = new UserProperty(name, value, origin, time);
        ServiceConnector client = x();
        // AppInfo is built here, before C receives the lambda, so its values are fixed at call
        // time.
        AppInfo appInfo = client.createAppInfo(false);
        client.C(() -> {
            try {
                client.d.setUserProperty(property, appInfo);
            } catch (RemoteException e) {
                zzj().f.b("Failed to send user property to service", e);
            }
        });
    }

    public void setUserProperty(String origin, String name, Object value, long time) {
        K(origin, name, value, false, time);
    }

    public void logEvent(String origin, String name, Bundle params, long time) {
        logEventInternal(origin, name, params, true, true, time);
    }

    // Sends the event to the measurement service, which stores it for upload.
    public void logEventInternal(String origin, String name, Bundle params, boolean addDefaults, boolean checkConditions, long time) {
        // EventParams keeps the caller's Bundle without copying it, so later changes by the caller
        // show up in the event.
        EventData event = new EventData(name, new EventParams(params), origin, time);
        ServiceConnector client = x();
        AppInfo appInfo = client.createAppInfo(false);
        client.C(() -> {
            try {
                client.d.logEvent(event, appInfo);
            } catch (RemoteException e) {
                zzj().f.b("Failed to send event to service", e);
            }
        });
    }

    // TCF data in the app's default preferences: where GDPR applies, purpose 1 decides ad storage
    // and the other stored values stay.
    public void U() {
        SharedPreferences tcf = q().A();
        // A missing key reads as 0, which counts as GDPR not applying, so nothing changes.
        if (tcf.getInt("IABTCF_gdprApplies", 0) != 1) {
            return;
        }
        // Starts from a copy of the stored per-type map, so the other consent types keep their
        // values.
        EnumMap<ConsentType, F0_2> consent = new EnumMap<>(q().D().a);
        // Purpose 1 is the first character of IABTCF_PurposeConsents: "1011" grants ad storage,
        // and "0111" or a missing key denies it.
        consent.put(ConsentType.AD_STORAGE, tcf.getString("IABTCF_PurposeConsents", "").startsWith("1") ? F0_2.GRANTED : F0_2.DENIED);
        // Source -30 still goes through N's precedence check, so a higher-ranked stored source
        // makes this proposal ignored.
        N(new StateSnapshot(consent, -30), System.currentTimeMillis(), true);
    }

    public void Y(String appInstanceId) {
        zzl().post(new TaskRunnable(this, appInstanceId, 7));
    }

    public void getSessionId(com.google.android.gms.internal.measurement.zzdo receiver) {
        zzl().post(new TaskRunnable(receiver, this, 8));
    }

    public void setMeasurementEnabled(Boolean enabled) {
        zzl().post(new TaskRunnable(enabled, this, 9));
    }

    public void storeSessionTimeout(long millis) {
        // Uses the same task class as resetWithTime, with kind 0 here and kind 1 there.
        zzl().post(new SessionTimeoutTask(this, millis, 0));
    }

    public void resetWithTime(long time) {
        zzl().post(new SessionTimeoutTask(this, time, 1));
    }

    public void getUserProperties(AtomicReference<List<UserProperty>> reference, String appId, String origin, boolean includeInternal) {
        // origin and appId reach MeasurementTask in swapped order relative to this method's
        // parameters.
        zzl().post(new MeasurementTask(this, reference, origin, appId, includeInternal));
    }

    public void R() {
        zzj().r.a("Starting data collection");
        recordTime(System.currentTimeMillis(), false);
    }

    public w.h_2 y() {
        return ((MeasurementService) a).sessionHelper;
    }

    public Collection<A1_2> Q() {
        // Returns the live queue, not a copy. PriorityQueue is not thread-safe, and its iteration
        // order is not timestamp order.
        return pending;
    }

    // Asks the service for the app's trigger URIs and queues them.
    public void fetchTriggerUris() {
        ServiceConnector client = x();
        AppInfo appInfo = client.createAppInfo(false);
        client.C(() -> {
            try {
                // The fetched URIs go back to the worker as opcode 6 rather than being queued on
                // this thread.
                zzl().post(new TaskRunnable(this, client.d.getTriggerUris(appInfo), 6));
            } catch (RemoteException e) {
                zzj().f.b("Failed to get trigger URIs", e);
            }
        });
    }

    // Registers the next pending trigger URI; its result comes back to the worker as opcode 16.
    public void V() {
        s();
        // Only one registration runs at a time. While n is set, or when the queue is empty, the
        // call returns and leaves the queue untouched.
        if (n || pending.isEmpty()) {
            return;
        }
        // The URI leaves the queue before registering, so a failure does not put it back within
        // this method.
        A1_2 uri = pending.poll();
        n = true;
        CompletableFuture<Object> future = new CompletableFuture<>();
        try {
            // MeasurementManager exists from API 33 (TIRAMISU). Below that, or when the service is
            // absent, the exception takes the same failure path as an API error.
            MeasurementManager manager = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? zza().getSystemService(MeasurementManager.class) : null;
            if (manager == null) {
                throw new IllegalStateException("Measurement API unavailable");
            }
            // Runnable::run as the executor delivers the outcome on whatever thread the framework
            // calls back on.
            manager.registerTrigger(Uri.parse(uri.a), Runnable::run, new OutcomeReceiver<Object, Exception>() {
                @Override
                public void onResult(Object result) {
                    future.complete(result);
                }

                @Override
                public void onError(Exception error) {
                    future.completeExceptionally(error);
                }
            });
        } catch (RuntimeException e) {
            // A RuntimeException from parsing or registering completes the future exceptionally,
            // so the worker still receives opcode 16.
            future.completeExceptionally(e);
        }
        // whenComplete runs once, on success or failure. The task carries the future itself, the
        // URI and this controller.
        future.whenComplete((result, error) -> zzl().post(new TaskRunnable(future, new k.f_2(uri, this), 16)));
    }

    public void E(Boolean enabled, boolean store) {
        s();
        if (store) {
            // With store false nothing is persisted and the value is only logged. A null value
            // removes the key instead of writing false.
            if (enabled == null) {
                q().B().edit().remove("measurement_enabled").apply();
            } else {
                q().B().edit().putBoolean("measurement_enabled", enabled).apply();
            }
        }
        zzj().r.b("Setting measurement enabled", enabled);
    }
}
