package q1;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicBoolean;

import app.measurement.ComponentBase;
import app.measurement.StateSnapshot;

/**
 * The measurement's stored settings.
 */
public final class MeasurementSettings extends ComponentBase {
    public SharedPreferences c;
    public final LongPref firstOpenTime = new LongPref(this, "first_open_time", 0L);
    public final StringPref m = new StringPref(this, "app_instance_id");
    public final StringPref s = new StringPref(this, "allow_personalized_ads");
    public final BooleanPref u = new BooleanPref(this, "start_done");
    public final LongPref w = new LongPref(this, "session_id", 0L);
    public final StringPref B = new StringPref(this, "feature_rollouts");
    public final StringPref C = new StringPref(this, "deferred_attribution_cache");
    public final BundlePref E = new BundlePref(this, "default_event_parameters");
    /**
     * The default 1,800,000 ms is 30 minutes.
     */
    public final LongPref sessionTimeout = new LongPref(this, "session_timeout", 1800000L);
    public final LongPref lastActivity = new LongPref(this, "last_activity", 0L);
    // A timed-out session waits here for the next activity, or the foreground, to start a new one.
    public final AtomicBoolean newSessionFlag = new AtomicBoolean();

    public MeasurementSettings(MeasurementService host) {
        super(host);
    }

    public void y() {
        // c stays null until y runs, and every pref read or write goes through it.
        c = zza().getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE);
    }

    public SharedPreferences B() {
        return c;
    }

    // The app's default preferences, where consent management platforms write their TCF data.
    public SharedPreferences A() {
        return zza().getSharedPreferences(zza().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public StateSnapshot D() {
        // A missing consent_source reads as 100, the same source o_2.c uses when nothing is
        // stored.
        return StateSnapshot.fromString(c.getString("consent_settings", null), c.getInt("consent_source", 100));
    }

    // The registered trigger URIs: their timestamp by source, stored as "source:timestamp,...".
    public SparseArray<Long> C() {
        SparseArray<Long> registered = new SparseArray<>();
        // Example: "1:500,7:900" gives {1→500, 7→900}; an empty string splits to one empty entry
        // and yields an empty array. A malformed entry throws.
        for (String entry : c.getString("registered_triggers", "").split(",")) {
            if (!entry.isEmpty()) {
                String[] parts = entry.split(":");
                registered.put(Integer.parseInt(parts[0]), Long.parseLong(parts[1]));
            }
        }
        return registered;
    }

    public void setRegisteredTriggers(SparseArray<Long> registered) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < registered.size(); i++) {
            // Keys come out in SparseArray's ascending order, the inverse of C; an empty array
            // stores the empty string.
            builder.append(i == 0 ? "" : ",").append(registered.keyAt(i)).append(':').append(registered.valueAt(i));
        }
        c.edit().putString("registered_triggers", builder.toString()).apply();
    }

    // A session has timed out when the last activity is older than the session timeout.
    public boolean x(long now) {
        // Strictly greater: with the default timeout, a gap of exactly 1,800,000 ms is the same
        // session, while last activity 1,000 and now 1,801,001 times out.
        return now - lastActivity.a() > sessionTimeout.a();
    }

    public void z(boolean deferred) {
        c.edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }
}
