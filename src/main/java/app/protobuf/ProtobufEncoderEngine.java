/*
 * Holds the encoder maps and the fallback that an encode run needs, and starts that run. encode
 * wraps the stream in a new ProtobufWriter that shares these same maps, then runs the object
 * encoder registered for the root object's class. Builder collects registrations into mutable maps
 * and defaults the fallback to UnsupportedEncoder.
 */
package app.protobuf;

import app.encoding.EncoderConfig;
import app.model.field.EncodingException;
import app.model.field.ObjectEncoder;
import app.model.field.ValueEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ProtobufEncoderEngine {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    public ProtobufEncoderEngine(Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public void encode(Object object, OutputStream output) throws IOException {
        ProtobufWriter writer = new ProtobufWriter(output, objectEncoders, valueEncoders, fallbackEncoder);
        // A null root writes nothing.
        if (object != null) {
            // The lookup uses the exact runtime class, so a subclass of a registered type throws
            // EncodingException.
            ObjectEncoder encoder = objectEncoders.get(object.getClass());
            if (encoder == null) {
                throw new EncodingException("No encoder for " + object.getClass());
            }
            encoder.encode(object, writer);
        }
    }

    public static final class Builder implements EncoderConfig {
        public final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
        public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
        public ObjectEncoder<Object> fallbackEncoder = UnsupportedEncoder.INSTANCE;

        @Override
        public EncoderConfig registerEncoder(Class aClass, ObjectEncoder cb) {
            // Registering an object encoder drops any value encoder for the same class, so the
            // Builder keeps only one kind of encoder per class.
            objectEncoders.put(aClass, cb);
            valueEncoders.remove(aClass);
            return this;
        }
    }
}
