/*
 * Holds no state; EMPTY is one shared instance that callers can reuse.
 */
package registry;

public final class Registry {
    public static final Registry EMPTY = new Registry();
}
