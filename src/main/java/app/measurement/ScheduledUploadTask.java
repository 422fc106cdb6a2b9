/*
 * Runnable that applies a state snapshot to the controller, records the timestamp unless the zznm
 * check and the skip flag both hold, applies the state again at eventTime with notifyChange, and
 * finally reports the change from previousState.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zznm;

import q1.FeatureFlags;

public final class ScheduledUploadTask implements Runnable {
    public final StateSnapshot state;
    public final long timestamp;
    public final long eventTime;
    public final boolean notifyChange;
    public final StateSnapshot previousState;
    public final AnalyticsController controller;

    public ScheduledUploadTask(AnalyticsController controller, StateSnapshot state, long timestamp, long eventTime, boolean notifyChange, StateSnapshot previousState) {
        this.state = state;
        this.timestamp = timestamp;
        this.eventTime = eventTime;
        this.notifyChange = notifyChange;
        this.previousState = previousState;
        this.controller = controller;
    }

    @Override
    public final void run() {
        AnalyticsController controller = this.controller;
        StateSnapshot state = this.state;
        controller.applyState(state);
        if (!zznm.zza() || !controller.getConfig().isFeatureEnabled(null, FeatureFlags.SKIP_TIME_RECORD_FLAG)) {
            controller.recordTime(this.timestamp, false);
        }
        // onStateChanged runs last, so it sees the state after both apply steps.
        AnalyticsController.applyStateAt(this.controller, this.state, this.eventTime, true, this.notifyChange);
        AnalyticsController.onStateChanged(controller, state, this.previousState);
    }
}
