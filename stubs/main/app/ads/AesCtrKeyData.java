// Stand-in for Tink's AesCtrKey: version, key value and params. The stand-in reads the serialized form as: version byte, IV size byte, then the key bytes.
package app.ads;

import java.util.Arrays;

public class AesCtrKeyData implements MessageData {
    private static final AesCtrKeyData DEFAULT = new AesCtrKeyData(0, new AesCtrParamsData(0), new ByteChunk(new byte[0]));

    private final int version;
    private final AesCtrParamsData params;
    private final ByteChunk keyValue;

    public AesCtrKeyData(int version, AesCtrParamsData params, ByteChunk keyValue) {
        this.version = version;
        this.params = params;
        this.keyValue = keyValue;
    }

    public static AesCtrKeyData defaultInstance() {
        return DEFAULT;
    }

    public static AesCtrKeyData parseFrom(ByteChunk bytes, ExtensionLookup extensions) {
        // Unlike protobuf's parseFrom, extensions is ignored, and input shorter than two bytes
        // gives IllegalArgumentException rather than InvalidProtocolBufferException.
        if (bytes.size() < 2) {
            throw new IllegalArgumentException("Truncated AesCtrKey");
        }
        byte[] key = new byte[bytes.size() - 2];
        for (int i = 0; i < key.length; i++) {
            key[i] = bytes.byteAt(i + 2);
        }
        return new AesCtrKeyData(bytes.byteAt(0), new AesCtrParamsData(bytes.byteAt(1)), new ByteChunk(key));
    }

    public int getVersion() {
        return version;
    }

    public ByteChunk getKeyValue() {
        return keyValue;
    }

    public AesCtrParamsData getParams() {
        return params;
    }
}
