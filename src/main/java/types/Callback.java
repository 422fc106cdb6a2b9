/*
 * A one-argument callback; ListenerAdapter calls it after storing each accepted value.
 */
package types;

public interface Callback {
    void invoke(Object value);
}
