package windowing;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import holders.Holder;
import types.Callback;

/** Handles a Consumer proxy: each accepted value goes into the holder and then to the callback. */
public final class ListenerAdapter implements InvocationHandler {
    public final Callback callback;
    public final Holder holder;

    public ListenerAdapter(Callback callback, Holder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                // Stored before the callback, so the callback can already read the holder.
                holder.value = args[0];
                callback.invoke(args[0]);
                return null;
            // The window component finds the proxy again by identity when it is removed.
            case "equals":
                return proxy == args[0];
            case "hashCode":
                // Must agree with identity equals, so the same proxy hashes alike on removal.
                return System.identityHashCode(proxy);
            case "toString":
                return "ListenerAdapter(" + callback + ")";
            default:
                // Any other Consumer method, such as andThen, fails here.
                throw new UnsupportedOperationException(method.getName());
        }
    }
}
