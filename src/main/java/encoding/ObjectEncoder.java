package encoding;

import java.io.IOException;

/** Writes an object's named fields through Encoder.add. */
public interface ObjectEncoder {
    /**
     * Called between beginObject and endObject, so fields must be written through out.add.
     */
    void encode(Object value, Encoder out) throws IOException;
}
