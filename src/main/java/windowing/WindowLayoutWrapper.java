/*
 * Holds the reflective removal method, the object it is called on and the listener; unregister
 * calls remove on target with that listener and passes reflection exceptions through.
 */
package windowing;

import java.lang.reflect.Method;

/** A registered layout listener; unregister removes that same listener. */
public final class WindowLayoutWrapper {
    public final Method remove;
    public final Object target;
    public final Object listener;

    public WindowLayoutWrapper(Method remove, Object target, Object listener) {
        this.remove = remove;
        this.target = target;
        this.listener = listener;
    }

    public void unregister() throws ReflectiveOperationException {
        remove.invoke(target, listener);
    }
}
