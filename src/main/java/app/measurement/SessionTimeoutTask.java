/*
 * Runnable that either stores and logs a session timeout in milliseconds, or records the given
 * time and calls x().D with a new, empty AtomicReference.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {
    // 0 stores the session timeout, any other value resets with the given time.
    public final int taskType;
    public final long millis;
    public final AnalyticsController manager;

    public SessionTimeoutTask(AnalyticsController manager, long millis, int taskType) {
        this.taskType = taskType;
        this.millis = millis;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int type = this.taskType;
        long value = this.millis;
        AnalyticsController manager = this.manager;
        switch (type) {
            case 0:
                manager.q().sessionTimeout.b(value);
                MeasurementLogger logger = manager.zzj();
                logger.s.b("Session timeout duration set", value);
                break;
            default:
                // Passes true to recordTime, while ScheduledUploadTask passes false.
                manager.recordTime(value, true);
                manager.x().D(new AtomicReference<>());
                break;
        }
    }
}
