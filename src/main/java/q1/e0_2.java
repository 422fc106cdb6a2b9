package q1;

import app.measurement.H1_2;

/**
 * A part of the upload side that holds no state of its own.
 */
public final class e0_2 {
    public e0_2(H1_2 host) {
    }
}
