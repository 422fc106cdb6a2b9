/*
 * Holds one logged event as built by the event manager's logEventInternal, which wraps the
 * caller's Bundle in EventParams and sends the event to the service.
 */
package app.measurement;

/** An event: its name, parameters, origin and time. */
public final class EventData {
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public EventData(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }
}
