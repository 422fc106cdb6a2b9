package q1;

import app.measurement.UserProperty;

/**
 * A request to set a user property of an app, or to clear it when the value is null.
 */
public final class d_2 {
    public final String a;
    public final UserProperty c;

    /**
     * Holds the pair only; nothing is checked or copied.
     */
    public d_2(String a, UserProperty c) {
        this.a = a;
        this.c = c;
    }
}
