package y;

/** A value in a toString chain. */
public final class c_2 {
    public Object c;
    /**
     * Next holder; null ends the chain.
     */
    public c_2 d;
}
