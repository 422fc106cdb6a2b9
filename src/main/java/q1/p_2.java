/*
 * A core measurement component whose u() just runs the inherited A().
 */
package q1;

import app.measurement.ManagedComponent;

/**
 * The measurement's core component.
 */
public final class p_2 extends ManagedComponent {
    public p_2(MeasurementService host) {
        super(host);
    }

    public void u() {
        A();
    }
}
