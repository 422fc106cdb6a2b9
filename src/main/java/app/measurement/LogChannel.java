package app.measurement;

import android.util.Log;

/**
 * One log channel of the measurement logger, at one android.util.Log level, tag "FA".
 */
public final class LogChannel {
    public final int level;

    public LogChannel(int level) {
        this.level = level;
    }

    public void a(String message) {
        // Checked on every call, so a level changed at runtime takes effect.
        if (Log.isLoggable("FA", level)) {
            Log.println(level, "FA", message);
        }
    }

    public void b(String message, Object value) {
        // b("Setting", 5) logs "Setting: 5". The string is built even when the level is off.
        a(message + ": " + value);
    }

    public void c(String message, Object first, Object second) {
        a(message + ": " + first + ", " + second);
    }
}
