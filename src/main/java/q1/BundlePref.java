/*
 * Rebuilds a string-only Bundle from a JSON object stored under one preference key.
 */
package q1;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * A bundle of strings stored in the measurement's preferences as a JSON object.
 */
public final class BundlePref {
    public final MeasurementSettings owner;
    public final String key;

    public BundlePref(MeasurementSettings owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    /**
     * A missing key reads as "{}" and gives an empty bundle, while {"k":"v"} gives k=v. If parsing
     * fails partway, the error is reported and the keys already copied are still returned.
     */
    public Bundle v() {
        Bundle bundle = new Bundle();
        try {
            JSONObject json = new JSONObject(owner.B().getString(key, "{}"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String name = keys.next();
                bundle.putString(name, json.getString(name));
            }
        } catch (JSONException e) {
            owner.zzj().f.b("Error loading default event parameters", e);
        }
        return bundle;
    }
}
