package z1;

/** Builds "Name{v1, v2}" from a chain of holders after the head b; c is the last. */
public final class g_2 {
    public final String a;
    public final y.c_2 b = new y.c_2();
    public y.c_2 c = b;

    public g_2(String a) {
        this.a = a;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(a).append('{');
        for (y.c_2 h = b.d; h != null; h = h.d) {
            s.append(h == b.d ? "" : ", ").append(h.c);
        }
        return s.append('}').toString();
    }
}
