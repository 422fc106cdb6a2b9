package r4;

import java.util.concurrent.LinkedBlockingQueue;

/** A channel end: elements handed to c wait in a for the consumer. */
public final class l_2 {
    public final LinkedBlockingQueue<A_2> a = new LinkedBlockingQueue<>();

    public void c(A_2 element) {
        // Unbounded queue: add never waits, and the consumer takes from a.
        a.add(element);
    }
}
