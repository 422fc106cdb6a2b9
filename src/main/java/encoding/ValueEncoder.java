package encoding;

/** Turns a value into a plain one (string, number, boolean) to write as a leaf. */
public interface ValueEncoder {
    /**
     * Looked up by exact class in Encoder; the result is then written by its own type.
     */
    Object encode(Object value);
}
