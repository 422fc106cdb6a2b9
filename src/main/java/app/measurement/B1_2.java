package app.measurement;

/**
 * A component of the upload side.
 */
public final class B1_2 extends HostedComponent {
    public B1_2(ComponentHost host) {
        // Building it adds one to the host's w.
        super(host);
    }
}
