package analytics;

/** Hears when the current session has timed out. */
public interface SessionTracker {
    /**
     * Carries no time or id, so implementations read what they need themselves.
     */
    void onSessionTimeout();
}
