package q1;

import app.measurement.ComponentHost;

/**
 * A part of the upload side that holds no state of its own.
 */
public final class e0_2 {
    /**
     * host is accepted but not kept; the object holds nothing.
     */
    public e0_2(ComponentHost host) {
    }
}
