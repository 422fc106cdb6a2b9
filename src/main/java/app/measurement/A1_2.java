package app.measurement;

/**
 * A trigger URI: the URI, its timestamp and its source.
 */
public final class A1_2 {
    public final String a;
    /**
     * b orders the controller's pending queue, so the smallest time registers first.
     */
    public final long b;
    public final int c;

    public A1_2(String a, long b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
