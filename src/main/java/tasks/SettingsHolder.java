package tasks;

import android.content.SharedPreferences;

/** Settings staged in an editor until commit writes them to the preferences. */
public final class SettingsHolder {
    public final SharedPreferences.Editor staged;

    public SettingsHolder(SharedPreferences prefs) {
        // One editor for the holder's lifetime; puts on it stay invisible to readers until commit.
        staged = prefs.edit();
    }

    public boolean commit() {
        return staged.commit();
    }
}
