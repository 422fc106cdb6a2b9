/*
 * One broadcast receiver whose behavior is chosen by receiverType, with target cast to a different
 * owner for each type. Type 0 handles measurement app broadcasts: a null intent, a null action or
 * an unknown action is logged, while the triggers-available action, if both checks pass, posts
 * work to the service scheduler. Type 1 waits for a connected network, starts a messaging sync
 * with zero delay, then unregisters itself and drops its target. Any other type finishes the web
 * view activity when it receives the close action.
 */
package app.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.internal.measurement.zzpn;
import com.google.firebase.messaging.FirebaseMessaging;

import dispatch.IndexedRunnable;
import io.flutter.plugins.urllauncher.WebViewActivity;
import messaging.SyncJob;
import q1.FeatureFlags;
import q1.MeasurementService;
import q1.TaskScheduler;

public final class ConnectivityReceiver extends BroadcastReceiver {
    // 0: measurement app receiver, 1: messaging connectivity sync, 2: web view close action.
    public final int receiverType;
    /**
     * Owner for each type: a MeasurementService for 0, a SyncJob for 1, a WebViewActivity
     * otherwise; type 1 sets it to null after its sync starts.
     */
    public Object target;

    public ConnectivityReceiver(WebViewActivity activity) {
        this.receiverType = 2;
        this.target = activity;
    }

    public ConnectivityReceiver(Object target, int receiverType) {
        this.receiverType = receiverType;
        this.target = target;
    }

    /**
     * Only valid when target is a SyncJob (type 1); it subscribes to connectivity-change
     * broadcasts on the job's context, and onReceive unregisters it once a connection is seen.
     */
    public final void registerReceiver() {
        if (Log.isLoggable("FirebaseMessaging", 3) || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }
        ((SyncJob) this.target).getContext().registerReceiver(this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.receiverType) {
            case 0:
                MeasurementLogger logger;
                String message;
                MeasurementService service = (MeasurementService) this.target;
                // The null-intent, null-action and unknown-action branches each set logger and
                // message, then fall through to the shared log call after the if/else.
                if (intent == null) {
                    logger = service.logger;
                    MeasurementService.ensureInitialized(logger);
                    message = "App receiver called with null intent";
                } else {
                    String action = intent.getAction();
                    if (action == null) {
                        logger = service.logger;
                        MeasurementService.ensureInitialized(logger);
                        message = "App receiver called with null action";
                    } else if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                        // Both the zzpn check and the feature flag must pass; if either fails the
                        // broadcast is dropped with no log entry, unlike an unknown action.
                        if (zzpn.zza() && service.config.isFeatureEnabled(null, FeatureFlags.TRIGGERS_AVAILABLE_FLAG)) {
                            MeasurementLogger triggerLogger = service.logger;
                            MeasurementService.ensureInitialized(triggerLogger);
                            triggerLogger.r.a("App receiver notified triggers are available");
                            TaskScheduler scheduler = service.scheduler;
                            MeasurementService.ensureInitialized(scheduler);
                            // The work is handed to the scheduler as an IndexedRunnable over the
                            // service instead of running inside onReceive.
                            scheduler.post(new IndexedRunnable(service, 5));
                            return;
                        }
                        return;
                    } else {
                        logger = service.logger;
                        MeasurementService.ensureInitialized(logger);
                        message = "App receiver called with unknown action";
                    }
                }
                // Reached only from the three logging branches above; the triggers-available
                // branch always returns earlier.
                logger.n.a(message);
                return;
            case 1:
                SyncJob syncJob = (SyncJob) this.target;
                // After a successful sync target is null, so any later call to this branch does
                // nothing.
                if (syncJob != null && syncJob.isDeviceConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", 3) || (Build.VERSION.SDK_INT == 23 && Log.isLoggable("FirebaseMessaging", 3))) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                    }
                    // The sync starts with zero delay, and the receiver then unregisters itself,
                    // so each registration triggers at most one sync.
                    FirebaseMessaging.b(0L, (SyncJob) this.target);
                    ((SyncJob) this.target).getContext().unregisterReceiver(this);
                    this.target = null;
                    return;
                }
                return;
            default:
                // Every type other than 0 or 1 lands here, including 2 from the WebViewActivity
                // constructor; only the exact close action string has any effect.
                if ("close action".equals(intent.getAction())) {
                    ((WebViewActivity) this.target).finish();
                    return;
                }
                return;
        }
    }
}
