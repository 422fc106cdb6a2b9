package app.measurement;

import com.google.android.gms.internal.measurement.zznm;

/**
 * Applies a new state, then records the time and notifies listeners of the change from the
 * previous state.
 */
public final class ScheduledUploadTask implements Runnable {
    public final D0_2 state;
    public final long timestamp;
    public final long eventTime;
    public final boolean notifyChange;
    public final D0_2 previousState;
    public final L0_2 controller;

    public ScheduledUploadTask(L0_2 controller, D0_2 state, long timestamp, long eventTime, boolean notifyChange, D0_2 previousState) {
        this.state = state;
        this.timestamp = timestamp;
        this.eventTime = eventTime;
        this.notifyChange = notifyChange;
        this.previousState = previousState;
        this.controller = controller;
    }

    @Override
    public final void run() {
        L0_2 controller = this.controller;
        D0_2 state = this.state;
        controller.M(state);
        // Time is recorded unless both the platform check and the skip flag are on.
        if (!zznm.zza() || !controller.o().E(null, q1.w_2.SKIP_TIME_RECORD_FLAG)) {
            controller.recordTime(this.timestamp, false);
        }
        // Called after applyState so the state is applied at eventTime before change listeners
        // run.
        L0_2.applyStateAt(this.controller, this.state, this.eventTime, true, this.notifyChange);
        L0_2.onStateChanged(controller, state, this.previousState);
    }
}
