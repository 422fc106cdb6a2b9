package dispatch;

/**
 * Fetches its owner's (the measurement's) trigger URIs; run does not read the index (5).
 */
public final class IndexedRunnable implements Runnable {
    public final Object owner;
    public final int index;

    /**
     * owner must be a MeasurementService, or run throws ClassCastException.
     */
    public IndexedRunnable(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        ((q1.MeasurementService) owner).analytics.fetchTriggerUris();
    }
}
