package N3;

/** A request to raise limit b from the value a seen. */
public final class l_2 {
    /**
     * The limit as read when the value reached it, not the current one.
     */
    public final long a;
    public final m_2 b;

    public l_2(long a, m_2 b) {
        this.a = a;
        this.b = b;
    }
}
