package analytics;

import android.os.Bundle;

import clock.Host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps the logged events ({origin, name, params, timestamp}) and the user properties by name. */
public final class EventRecorder {
    public final Object host;
    public final Host clock = new Host();
    public final List<Object[]> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new HashMap<>();

    public EventRecorder(Object host) {
        this.host = host;
    }

    public Host clock() {
        return clock;
    }

    public void logEventInternal(String origin, String name, Bundle params, boolean addDefaults, boolean checkConditions, long timestamp) {
        events.add(new Object[]{origin, name, params, timestamp});
    }

    public void logEvent(String origin, String name, Bundle params, long timestamp) {
        logEventInternal(origin, name, params, true, true, timestamp);
    }

    public void setUserProperty(String origin, String name, Object value, long timestamp) {
        userProperties.put(name, value);
    }
}
