package app.measurement;

/**
 * The event interceptor set on the event manager.
 */
public interface I0_2 {
}
