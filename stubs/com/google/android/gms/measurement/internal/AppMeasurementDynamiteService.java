// Stand-in for the Play services dynamite measurement service: holds the measurement its caller gives it and sets its event interceptor.
package com.google.android.gms.measurement.internal;

public final class AppMeasurementDynamiteService {
    public final q1.MeasurementService a;

    public AppMeasurementDynamiteService(q1.MeasurementService a) {
        this.a = a;
    }

    public void setEventInterceptor(k.f_2 interceptor) {
        a.zzl().post(new tasks.TaskRunnable(interceptor, this, 11));
    }
}
