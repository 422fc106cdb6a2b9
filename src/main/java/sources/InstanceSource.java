/*
 * A single-method source of an object, usable as a lambda.
 */
package sources;

public interface InstanceSource {
    Object get();
}
