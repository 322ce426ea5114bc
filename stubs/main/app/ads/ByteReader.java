// Stand-in for ExoPlayer's ParsableByteArray (in the Mobile Ads SDK copy): big-endian reads over a byte array.
package app.ads;

public class ByteReader {
    public final byte[] data;
    private int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public void seek(int position) {
        // There is no range check, unlike ExoPlayer's setPosition, which rejects a position
        // outside zero to the limit.
        this.position = position;
    }

    public void skip(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xff;
    }

    public int readInt() {
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    /** An unsigned int that must fit in an int. */
    public int readUnsignedInt() {
        int value = readInt();
        if (value < 0) {
            throw new IllegalStateException("Top bit not zero: " + value);
        }
        return value;
    }
}
