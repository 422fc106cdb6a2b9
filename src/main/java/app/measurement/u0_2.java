package app.measurement;

/**
 * Trigger URI work of the event manager; kind 0 fetches the app's trigger URIs on the worker.
 */
public final class u0_2 implements Runnable {
    public final AnalyticsController analytics;
    public final int kind;

    public u0_2(AnalyticsController analytics, int kind) {
        this.analytics = analytics;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Posts rather than fetching inline, so fetchTriggerUris runs on the worker wherever run
        // is called from.
        analytics.zzl().post(analytics::fetchTriggerUris);
    }
}
