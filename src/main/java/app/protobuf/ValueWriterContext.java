/*
 * Lets a ValueEncoder write exactly one String or boolean as the field the ProtobufWriter put in
 * field and skipDefaults. written rejects a second value until the writer clears it before the
 * next call.
 */
package app.protobuf;

import app.model.field.EncodingException;
import app.model.field.FieldDescriptor;
import app.model.field.ValueEncoderContext;

import java.io.IOException;

public class ValueWriterContext implements ValueEncoderContext {
    public final ProtobufWriter writer;
    public FieldDescriptor field;
    public boolean skipDefaults;
    public boolean written = false;

    public ValueWriterContext(ProtobufWriter writer) {
        this.writer = writer;
        skipDefaults = false;
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        if (written) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        written = true;
        // This goes through encodeValue's CharSequence branch, so an empty string is dropped when
        // skipDefaults is set.
        writer.encodeValue(field, value, skipDefaults);
        return this;
    }

    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        if (written) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        written = true;
        writer.writeVarintField(field, value ? 1 : 0, skipDefaults);
        return this;
    }
}
