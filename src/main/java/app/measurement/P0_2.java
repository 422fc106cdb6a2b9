package app.measurement;

import android.content.SharedPreferences;

/**
 * Applies TCF data again when a consent management platform changes it.
 */
public final class P0_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public AnalyticsController a;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Only keys prefixed IABTCF_ post the task; a null key, sent when preferences are cleared
        // on API 30+, is ignored.
        if (key != null && key.startsWith("IABTCF_")) {
            a.zzl().post(a.z);
        }
    }
}
