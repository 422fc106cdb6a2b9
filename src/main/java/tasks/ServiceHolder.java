/*
 * Wraps a SettingsHolder so it can be passed on as one field.
 */
package tasks;

public final class ServiceHolder {
    public final SettingsHolder settings;

    public ServiceHolder(SettingsHolder settings) {
        this.settings = settings;
    }
}
