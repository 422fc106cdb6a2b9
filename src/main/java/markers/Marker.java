/*
 * Declares a single accessor, get, that returns an untyped Object.
 */
package markers;

public interface Marker {
    Object get();
}
