// Stand-in for Firebase encoders' EncoderConfig.
package app.encoding;

import app.model.field.ObjectEncoder;

public interface EncoderConfig {
    EncoderConfig registerEncoder(Class type, ObjectEncoder encoder);
}
