package app;

import android.app.Application;

import app.measurement.J0_2;

/**
 * The app's start: it creates the measurement, which initialises itself on its worker.
 */
public final class App extends Application {
    public q1.MeasurementService measurement;

    @Override
    public void onCreate() {
        super.onCreate();
        // Identity start value 0 and no init parameters. This runs once per process start.
        measurement = new q1.MeasurementService(this, new J0_2(0L, null));
    }
}
