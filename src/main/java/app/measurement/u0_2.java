package app.measurement;

/**
 * Trigger URI work of the event manager; kind 0 fetches the app's trigger URIs on the worker.
 */
public final class u0_2 implements Runnable {
    public final AnalyticsController a;
    public final int b;

    public u0_2(AnalyticsController a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        a.zzl().post(a::fetchTriggerUris);
    }
}
