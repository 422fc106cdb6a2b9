package analytics;

import android.util.Log;

public final class EventLogger {
    public final LogChannel debug = new LogChannel(Log.DEBUG);
}
