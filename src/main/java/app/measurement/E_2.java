package app.measurement;

/**
 * A measurement flag and its value.
 */
public final class E_2 {
    public Object b;

    public E_2(Object value) {
        this.b = value;
    }

    public Object a(Object override) {
        return override != null ? override : b;
    }
}
