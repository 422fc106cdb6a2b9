package messaging;

/** An owner and a kind, held only: the refresh-rate helper keeps one (kind 16). */
public final class IndexedCallback {
    public final Object owner;
    public final int kind;

    /**
     * Both fields are final, so the pair never changes after construction.
     */
    public IndexedCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
