/*
 * Throws IllegalStateException with the message when the condition is false, and otherwise
 * returns.
 */
package w0;

/**
 * State checks.
 */
public final class o_2 {
    public static void l(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
