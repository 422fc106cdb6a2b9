package messaging;

/** Its owner's callback of the given kind; the refresh-rate helper keeps one (kind 16) that nothing here runs yet. */
public final class IndexedCallback {
    public final Object owner;
    public final int kind;

    public IndexedCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
