package app.measurement;

import q1.MeasurementService;

/**
 * A component that initialises itself once through A().
 */
public abstract class ManagedComponent extends ComponentBase {
    private boolean started;

    public ManagedComponent(A0_2 host) {
        super(host);
    }

    // The component's own start-up work.
    protected void onInit() {
    }

    /**
     * Runs onInit exactly once; a second call throws before onInit can run again.
     */
    public final void A() {
        if (started) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInit();
        ((MeasurementService) a).L.incrementAndGet();
        // Set last, so if onInit throws the component stays uninitialised and A can be called
        // again.
        started = true;
    }

    @Override
    public boolean initialized() {
        return started;
    }
}
