/*
 * Writes objects in protobuf wire format to an OutputStream, one field at a time, through the
 * DataEncoder calls that object encoders make. encodeValue picks the wire form from the value's
 * runtime type. It then falls back to registered object encoders, then value encoders, then enums,
 * and last to the fallback encoder. Nested messages go through encodeNested, which swaps output
 * for a CountingOutputStream to measure the body before writing it. This makes output shared
 * mutable state that nested encoders must reach only through this writer. The single
 * ValueWriterContext is reused for every value encoder call.
 */
package app.protobuf;

import app.model.field.DataEncoder;
import app.model.field.EncodingException;
import app.model.field.FieldDescriptor;
import app.model.field.ObjectEncoder;
import app.model.field.ValueEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufWriter implements DataEncoder {
    public static final Charset UTF8;
    /**
     * Descriptors for a map entry's key and value, built with numbers 1 and 2 and the default int
     * encoding.
     */
    public static final FieldDescriptor keyField;
    public static final FieldDescriptor valueField;
    public static final ObjectEncoder<Map.Entry<Object, Object>> MAP_ENTRY_ENCODER;
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public OutputStream output;
    /**
     * There is one context per writer, and encodeValue resets it before each value encoder call.
     */
    public final ValueWriterContext context = new ValueWriterContext(this);

    static {
        Protobuf.IntEncoding intEncoding = Protobuf.IntEncoding.DEFAULT;
        UTF8 = Charset.forName("UTF-8");

        // Build the @Protobuf configs of the map entry fields by hand
        Annotation keyAnnotation = new ProtobufAnnotation(1, intEncoding);
        Map<Class<?>, Annotation> keyMap = new HashMap<>();
        keyMap.put(keyAnnotation.annotationType(), keyAnnotation);
        // Copying into a fresh map wrapped as unmodifiable keeps these shared static descriptors
        // from being changed through their properties.
        keyField = new FieldDescriptor("key", Collections.unmodifiableMap(new HashMap<>(keyMap)), null);

        Annotation valueAnnotation = new ProtobufAnnotation(2, intEncoding);
        Map<Class<?>, Annotation> valueMap = new HashMap<>();
        valueMap.put(valueAnnotation.annotationType(), valueAnnotation);
        valueField = new FieldDescriptor("value", Collections.unmodifiableMap(new HashMap<>(valueMap)), null);

        MAP_ENTRY_ENCODER = MapEntryEncoder.INSTANCE;
    }

    public ProtobufWriter(OutputStream output, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public static ByteBuffer allocateLittleEndian(int capacity) {
        return ByteBuffer.allocate(capacity).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Throws EncodingException when the field has no Protobuf entry, so every field written here
     * must carry one.
     */
    public static Protobuf getProtobufConfig(FieldDescriptor field) {
        Protobuf config = (Protobuf) field.properties.get(Protobuf.class);
        if (config == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return config;
    }

    /**
     * The tag is shifted left by three and ORed with the wire type to form each field key.
     */
    public static int getFieldNumber(FieldDescriptor field) {
        return ((ProtobufAnnotation) getProtobufConfig(field)).tag;
    }

    @Override
    public DataEncoder add(FieldDescriptor field, int value) throws IOException {
        // The public add methods pass true, so a zero or false field writes no bytes.
        writeVarintField(field, value, true);
        return this;
    }

    @Override
    public DataEncoder add(FieldDescriptor field, long value) throws IOException {
        writeLongField(field, value, true);
        return this;
    }

    @Override
    public DataEncoder add(FieldDescriptor field, boolean value) throws IOException {
        writeVarintField(field, value ? 1 : 0,true);
        return this;
    }

    @Override
    public DataEncoder add(FieldDescriptor field, Object value) throws IOException {
        return encodeValue(field, value, true);
    }

    /**
     * Order matters: Double and Float are checked before Number, which would write them as varint
     * longs. The built-in types are also checked before the encoder maps, so an encoder registered
     * for String or Integer is never reached from here.
     */
    public DataEncoder encodeValue(FieldDescriptor field, Object value, boolean shouldOmitDefault) throws IOException {
        // A null value writes nothing, whatever shouldOmitDefault is.
        if (value == null) {
            return this;
        } else if (value instanceof CharSequence) {
            CharSequence seq = (CharSequence) value;
            if (shouldOmitDefault && seq.length() == 0) {
                return this;
            }
            // Wire type 2: length-delimited
            writeVarint32(getFieldNumber(field) << 3 | 2);

            byte[] encoded = value.toString().getBytes(UTF8);
            writeVarint32(encoded.length);
            output.write(encoded);
        } else if (value instanceof Collection<?>) {
            // Each element becomes its own tagged field with the same number; elements are written
            // with shouldOmitDefault false, so zero and empty items are kept.
            for (Object el : (Iterable<?>) value) {
                encodeValue(field, el, false);
            }
        } else if (value instanceof Map<?, ?>) {
            // Each entry becomes a nested length-delimited message under this field.
            for (Object entry : ((Map<?, ?>) value).entrySet()) {
                ObjectEncoder objectEncoder = MAP_ENTRY_ENCODER;
                encodeNested(objectEncoder, field, entry, false);
            }
        } else if (value instanceof Double) {
            double v = (double) value;
            // -0.0 compares equal to 0, so it is omitted as well; for field 2 the key byte is 2 <<
            // 3 | 1 = 17.
            if (!shouldOmitDefault || v != 0) {
                // Wire type 1: 64-bit
                writeVarint32(getFieldNumber(field) << 3 | 1);
                output.write(allocateLittleEndian(8).putDouble(v).array());
            }
        } else if (value instanceof Float) {
            float v = (float) value;
            if (!shouldOmitDefault || v != 0) {
                // Wire type 5: 32-bit
                writeVarint32(getFieldNumber(field) << 3 | 5);
                output.write(allocateLittleEndian(4).putFloat(v).array());
            }
        } else if (value instanceof Number) {
            // Integer, Long, Short and other Number types are widened to long, so a negative value
            // takes ten varint bytes.
            writeLongField(field, ((Number)value).longValue(), shouldOmitDefault);
        } else if (value instanceof Boolean) {
            writeVarintField(field, Boolean.TRUE.equals(value) ? 1 : 0, shouldOmitDefault);
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (shouldOmitDefault && bytes.length == 0) {
                return this;
            }
            writeVarint32(getFieldNumber(field) << 3 | 2);
            writeVarint32(bytes.length);
            output.write(bytes);
        } else {
            // Try to find encoders registered previously
            ObjectEncoder encoder = objectEncoders.get(value.getClass());
            if (encoder != null) {
                encodeNested(encoder, field, value, shouldOmitDefault);
            } else {
                ValueEncoder<?> valueEncoder = valueEncoders.get(value.getClass());
                if (valueEncoder != null) {
                    // The context is shared, so its field, flag and written state must be set
                    // before each call; written = false lets it accept one value.
                    context.written = false;
                    context.field = field;
                    context.skipDefaults = shouldOmitDefault;
                    ((ValueEncoder)valueEncoder).encode(value, context);
                } else if (value instanceof ProtocolEnum) {
                    // Both enum branches pass true, so a zero number or ordinal is never written,
                    // whatever shouldOmitDefault is.
                    writeVarintField(field, ((ProtocolEnum) value).getNumber(), true);
                } else if (value instanceof Enum) {
                    writeVarintField(field, ((Enum<?>) value).ordinal(), true);
                } else {
                    // With the Builder's default fallback this throws EncodingException.
                    encodeNested(fallbackEncoder, field, value, shouldOmitDefault);
                }
            }
        }
        return this;
    }

    public ProtobufWriter writeVarintField(FieldDescriptor field, int value, boolean shouldOmitDefault) throws IOException {
        if (shouldOmitDefault && value == 0) {
            return this;
        }
        // Wire type 0 is implied because tag << 3 leaves the low bits zero; field 3 with value 1
        // writes 0x18 0x01.
        writeVarint32(((ProtobufAnnotation) getProtobufConfig(field)).tag << 3);
        writeVarint32(value);
        return this;
    }

    public ProtobufWriter writeLongField(FieldDescriptor field, long value, boolean shouldOmitDefault) throws IOException {
        if (shouldOmitDefault && value == 0) {
            return this;
        }
        writeVarint32(((ProtobufAnnotation) getProtobufConfig(field)).tag << 3);
        writeVarint64(value);
        return this;
    }

    /**
     * The nested encoder runs twice: first into a CountingOutputStream to learn the body length,
     * then into the real output. It must therefore write the same bytes both times, and at nesting
     * depth d the innermost encoder runs 2^d times.
     */
    public final <T> ProtobufWriter encodeNested(ObjectEncoder<T> nestedEncoder, FieldDescriptor field, T value, boolean shouldOmitDefault) throws IOException {
        long length;

        // Encode once into a counting stream to learn the length prefix
        try (CountingOutputStream countingOutput = new CountingOutputStream()) {
            OutputStream oldOutput = this.output;
            this.output = countingOutput;
            try {
                nestedEncoder.encode(value, this);
            } finally {
                // The finally block restores output even when the encoder throws; otherwise the
                // writer would keep writing into the counter.
                this.output = oldOutput;
            }
            length = countingOutput.count;
        }

        // An empty body is dropped only when shouldOmitDefault is true; collection and map items
        // keep it.
        if (shouldOmitDefault && length == 0) {
            return this; // The field has the default value
        }

        writeVarint32(getFieldNumber(field) << 3 | 2);
        writeVarint64(length);
        nestedEncoder.encode(value, this);

        return this;
    }

    public final void writeVarint32(int value) throws IOException {
        // Emits seven bits at a time, lowest group first, setting 0x80 on every byte but the last;
        // 300 becomes 0xAC 0x02. The unsigned shift makes a negative int end after five bytes.
        while ((value & ~0x7F) != 0) {
            output.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        output.write(value & 0x7F);
    }

    public final void writeVarint64(long value) throws IOException {
        // Same scheme as writeVarint32 over 64 bits, taking up to ten bytes.
        while ((value & ~((long)0x7F)) != 0) {
            output.write(((int)value & 0x7F) | 0x80);
            value >>>= 7;
        }
        output.write((int)value & 0x7F);
    }
}
