/*
 * Holds the Callbacks delegate that a service host passes calls on to; null until set.
 */
package hosting;

import callbacks.Callbacks;

public final class ServiceHost {
    public Callbacks delegate;

    public Callbacks delegate() {
        return delegate;
    }
}
