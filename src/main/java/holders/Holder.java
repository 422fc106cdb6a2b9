package holders;

/** A box for the latest value. */
public final class Holder {
    public Object value;
}
