package Z3;

/** The empty context. */
public final class k_2 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final k_2 a = new k_2();
}
