package scheduling;

import java.util.Map;

import timing.TimeSource;

/** The transport scheduler's clock and its config per delivery priority. */
public final class Config {
    public final TimeSource clock;
    /**
     * Raw Map: keys and values are not typed here.
     */
    public final Map limits;

    public Config(TimeSource clock, Map limits) {
        this.clock = clock;
        this.limits = limits;
    }
}
