package app.measurement;

import android.os.Bundle;

import q1.MeasurementService;

/**
 * The app's identity: package, GMP and AdMob app ids, and the app instance id.
 */
public final class J_2 extends ManagedComponent {
    public long m;
    public long t;
    public String u;
    public String gmpAppId = "";
    public String r = "";

    public J_2(MeasurementService host) {
        super(host);
        // F() is the identity's second init.
        host.J++;
    }

    // The ids come from the manifest meta-data.
    public void F() {
        Bundle metaData = getConfig().metaData();
        // Without meta-data, both ids keep their empty defaults rather than null.
        if (metaData != null) {
            // A missing key gives "" rather than null.
            gmpAppId = metaData.getString("google_app_id", "");
            r = metaData.getString("admob_app_id", "");
        }
    }

    public String C() {
        return zza().getPackageName();
    }

    public String D() {
        return gmpAppId;
    }

    // A new app instance id starts its data afresh.
    public void E() {
        // The field and the stored value both go to 0, so they agree.
        t = 0L;
        q().w.b(0L);
        // u is logged as it stands. This method does not change it.
        zzj().s.b("App instance id changed, session reset", u);
    }
}
