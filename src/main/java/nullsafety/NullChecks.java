/*
 * Static null guards that throw NullPointerException naming the expression or parameter, e.g.
 * requireParameter(null, "id") throws "Parameter specified as non-null is null: id".
 */
package nullsafety;

public final class NullChecks {
    public static void requireValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void requireParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
