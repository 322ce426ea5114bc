// Stand-in for protobuf's InvalidProtocolBufferException for bad UTF-8.
package encoding;

import java.io.IOException;

public class Utf8Exception extends IOException {
    public Utf8Exception(String message) {
        super(message);
    }

    public static Utf8Exception create() {
        return new Utf8Exception("Protocol message had invalid UTF-8.");
    }
}
