package dispatch;

/**
 * A task of an owner, chosen by index; 5 fetches the measurement's trigger URIs.
 */
public final class IndexedRunnable implements Runnable {
    public final Object owner;
    public final int index;

    public IndexedRunnable(Object owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        ((q1.q0_2) owner).u.fetchTriggerUris();
    }
}
