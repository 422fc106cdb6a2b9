package analytics;

/** Whether measurement is enabled for the app. */
public final class ConfigCheck {
    public final boolean enabled;

    public ConfigCheck(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
