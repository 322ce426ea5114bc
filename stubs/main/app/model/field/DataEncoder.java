// Stand-in for Firebase encoders' ObjectEncoderContext.
package app.model.field;

import java.io.IOException;

/**
 * Lacks Firebase's double and float overloads.
 */
public interface DataEncoder {
    DataEncoder add(FieldDescriptor field, int value) throws IOException;

    DataEncoder add(FieldDescriptor field, long value) throws IOException;

    DataEncoder add(FieldDescriptor field, boolean value) throws IOException;

    DataEncoder add(FieldDescriptor field, Object value) throws IOException;
}
