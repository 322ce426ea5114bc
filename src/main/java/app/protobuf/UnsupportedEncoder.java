/*
 * Stateless fallback object encoder that rejects any value by throwing EncodingException with the
 * value's canonical class name; the Builder uses INSTANCE as its default.
 */
package app.protobuf;

import app.model.field.DataEncoder;
import app.model.field.EncodingException;
import app.model.field.ObjectEncoder;

/** Throws {@link EncodingException}. */
public final class UnsupportedEncoder implements ObjectEncoder<Object> {
    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    @Override
    public final void encode(Object object, DataEncoder dataEncoder) {
        throw new EncodingException("Couldn't find encoder for type "
                + object.getClass().getCanonicalName());
    }
}
