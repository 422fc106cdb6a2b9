package app.measurement;

/**
 * A component of the upload side.
 */
public final class c1_2 extends HostedComponent {
    /**
     * All behaviour comes from HostedComponent; this adds none.
     */
    public c1_2(ComponentHost host) {
        super(host);
    }
}
