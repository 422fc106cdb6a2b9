package c0;

/** A failed messenger request. */
public final class k_2 extends Exception {
    /**
     * Keeps the cause, so the underlying failure stays in the stack trace.
     */
    public k_2(String message, Throwable cause) {
        super(message, cause);
    }
}
