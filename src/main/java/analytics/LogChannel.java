package analytics;

import android.util.Log;

/** One priority of the measurement log (tag "FA"): "msg" or "msg: value". */
public final class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void logValue(String message, Object value) {
        Log.println(priority, "FA", message + ": " + value);
    }
}
