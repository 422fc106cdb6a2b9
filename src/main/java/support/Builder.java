package support;

import java.util.Set;

import hosting.Toggle;
import scheduling.PriorityConfig;

/**
 * Kind 4 builds a priority's scheduling config (extra is its maximum delay); other kinds hold the
 * session toggle in extra and are locked on while it changes.
 */
public final class Builder {
    public final int kind;
    public Set flags;
    public Long delta;
    public Object extra;

    public Builder(int kind) {
        this.kind = kind;
    }

    public PriorityConfig build() {
        // Lists every absent property at once, e.g. delta and flags both null gives "Missing
        // required properties: delta flags".
        String missing = (delta == null ? " delta" : "") + (extra == null ? " maxDelay" : "") + (flags == null ? " flags" : "");
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new PriorityConfig(delta, (Long) extra, flags);
    }

    public void prepare() {
        // Creates the toggle only once, so repeated calls keep the same instance.
        if (extra == null) {
            extra = new Toggle();
        }
    }
}
