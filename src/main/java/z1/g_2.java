package z1;

/** Builds "Name{v1, v2}" from a chain of holders after head; c is the last. */
public final class g_2 {
    public final String className;
    /**
     * Sentinel; its own value is never printed.
     */
    public final y.c_2 head = new y.c_2();
    /**
     * Starts at head, so an empty chain prints "Name{}".
     */
    public y.c_2 c = head;

    public g_2(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(className).append('{');
        for (y.c_2 h = head.d; h != null; h = h.d) {
            // No separator before the first value, e.g. values 1 and 2 give "Name{1, 2}".
            s.append(h == head.d ? "" : ", ").append(h.c);
        }
        return s.append('}').toString();
    }
}
