package app.measurement;

/**
 * A part of the upload side that holds no state of its own.
 */
public final class X_2 {
    public X_2(ComponentHost host) {
    }
}
