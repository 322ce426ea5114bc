// Stand-in for Firebase encoders' ValueEncoderContext.
package app.model.field;

import java.io.IOException;

public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;

    ValueEncoderContext add(boolean value) throws IOException;
}
