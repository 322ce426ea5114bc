// Stand-in for the @Protobuf instance that encoders-proto builds by hand.
package app.protobuf;

import java.lang.annotation.Annotation;

/**
 * Unlike the encoders-proto instance, equals and hashCode here are Object's identity versions.
 */
public class ProtobufAnnotation implements Protobuf {
    public final int tag;
    public final Protobuf.IntEncoding intEncoding;

    public ProtobufAnnotation(int tag, Protobuf.IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Protobuf.IntEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }
}
