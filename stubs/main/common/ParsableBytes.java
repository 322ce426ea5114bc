// Stand-in for ExoPlayer's ParsableByteArray in the copy: big-endian reads over a byte array.
package common;

public class ParsableBytes {
    public final byte[] data;
    /**
     * Starts at zero and only reads move it forward; unlike ExoPlayer's class, there is no
     * setPosition, skipBytes or limit, so reads can run to the end of the array.
     */
    private int position;

    public ParsableBytes(byte[] data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xff;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public long readUnsignedInt() {
        return ((long) readUnsignedByte() << 24) | ((long) readUnsignedByte() << 16) | ((long) readUnsignedByte() << 8) | readUnsignedByte();
    }

    /** A value in UTF-8's variable-length form, up to seven bytes; a malformed one throws. */
    public long readUtf8EncodedLong() {
        int length = 0;
        long value = data[position];
        for (int j = 7; j >= 0; j--) {
            if ((value & (1 << j)) == 0) {
                if (j < 6) {
                    value &= (1 << j) - 1;
                    length = 7 - j;
                } else if (j == 7) {
                    length = 1;
                }
                break;
            }
        }
        if (length == 0) {
            throw new NumberFormatException("Invalid UTF-8 sequence first byte: " + value);
        }
        for (int i = 1; i < length; i++) {
            int x = data[position + i];
            if ((x & 0xc0) != 0x80) {
                throw new NumberFormatException("Invalid UTF-8 sequence continuation byte: " + value);
            }
            value = (value << 6) | (x & 0x3f);
        }
        position += length;
        return value;
    }
}
