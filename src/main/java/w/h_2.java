/*
 * A managed component whose constructor only hands the measurement service to its superclass.
 */
package w;

import app.measurement.ManagedComponent;

/**
 * The measurement's session helper.
 */
public final class h_2 extends ManagedComponent {
    public h_2(q1.MeasurementService host) {
        super(host);
    }
}
