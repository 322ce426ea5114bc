// Stand-in for Firebase encoders' ObjectEncoder.
package app.model.field;

import java.io.IOException;

public interface ObjectEncoder<T> {
    void encode(T value, DataEncoder context) throws IOException;
}
