/*
 * A mutable on/off flag, false until setEnabled(true).
 */
package hosting;

public final class Toggle {
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
