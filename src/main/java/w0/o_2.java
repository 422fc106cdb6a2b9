package w0;

/**
 * Argument and state checks.
 */
public final class o_2 {
    public static <T> T j(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static void l(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }
}
