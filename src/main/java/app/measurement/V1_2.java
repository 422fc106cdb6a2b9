package app.measurement;

/**
 * A component of the upload side.
 */
public final class V1_2 extends HostedComponent {
    /**
     * All behaviour comes from HostedComponent; this adds none.
     */
    public V1_2(ComponentHost host) {
        super(host);
    }
}
