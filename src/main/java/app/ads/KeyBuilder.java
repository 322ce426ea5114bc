/*
 * Builder for AesCtrKeyData messages that starts from the default instance in both constructors.
 */
package app.ads;

import app.codec.CodecUtils;

public final class KeyBuilder extends MessageBuilder<AesCtrKeyData, KeyBuilder> {
    public KeyBuilder() {
        super(AesCtrKeyData.defaultInstance());
    }

    public KeyBuilder(CodecUtils marker) {
        super(AesCtrKeyData.defaultInstance());
    }
}
