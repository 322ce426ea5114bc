// Stand-in for Firebase encoders' ValueEncoder.
package app.model.field;

import java.io.IOException;

public interface ValueEncoder<T> {
    void encode(T value, ValueEncoderContext context) throws IOException;
}
