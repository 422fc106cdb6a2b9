// Stand-in for the Play services dynamite measurement service: holds the measurement its caller gives it.
package com.google.android.gms.measurement.internal;

public final class AppMeasurementDynamiteService {
    public final q1.q0_2 a;

    public AppMeasurementDynamiteService(q1.q0_2 a) {
        this.a = a;
    }
}
