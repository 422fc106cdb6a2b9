/*
 * Streams objects as JSON on a JsonWriter. encode first lets a ValueEncoder registered for the
 * exact class replace the value, then writes null, strings, booleans and numbers as leaves,
 * Iterables as arrays, Maps as objects, and anything else as an object whose fields an
 * ObjectEncoder writes back through add. add and encode call each other for nested values.
 */
package encoding;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/** Writes objects as JSON through the given encoders; close flushes but leaves the writer open. */
public final class Encoder {
    public final Writer writer;
    final JsonWriter json;
    final Map<Class<?>, ObjectEncoder> objectEncoders;
    final Map<Class<?>, ValueEncoder> valueEncoders;
    final ObjectEncoder fallback;
    final boolean ignoreNulls;

    public Encoder(Writer writer, Map<Class<?>, ObjectEncoder> objectEncoders, Map<Class<?>, ValueEncoder> valueEncoders, ObjectEncoder fallback, boolean ignoreNulls) {
        this.writer = writer;
        this.json = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
        this.ignoreNulls = ignoreNulls;
    }

    public Encoder add(String name, Object value) throws IOException {
        // With ignoreNulls set, a null value skips the name too, so the field is absent rather
        // than written as null.
        if (value != null || !ignoreNulls) {
            json.name(name);
            encode(value);
        }
        return this;
    }

    public void encode(Object value) throws IOException {
        // The lookup is by exact class, so a subclass of a registered type finds no ValueEncoder.
        ValueEncoder leaf = value == null ? null : valueEncoders.get(value.getClass());
        if (leaf != null) {
            value = leaf.encode(value);
        }
        if (value == null) {
            json.nullValue();
        } else if (value instanceof String) {
            json.value((String) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value instanceof Iterable) {
            json.beginArray();
            for (Object item : (Iterable<?>) value) {
                encode(item);
            }
            json.endArray();
        } else if (value instanceof Map) {
            json.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys become strings through String.valueOf, so a null key is written as "null".
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            json.endObject();
        } else {
            // Any class without its own ObjectEncoder goes to fallback, so fallback must be set
            // before such a value arrives.
            ObjectEncoder fields = objectEncoders.getOrDefault(value.getClass(), fallback);
            json.beginObject();
            fields.encode(value, this);
            json.endObject();
        }
    }

    public void close() throws IOException {
        // Only flushes; the underlying writer stays open for its owner to close.
        json.flush();
    }
}
