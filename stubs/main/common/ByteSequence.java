// Stand-in for protobuf's ByteString as the escaper reads it.
package common;

public interface ByteSequence {
    int size();

    byte byteAt(int index);
}
