// Stand-in for ExoPlayer's Allocation in the copy: a block of bytes.
package app.ads;

public class ByteBlock {
    public final byte[] data;

    public ByteBlock(byte[] data) {
        this.data = data;
    }
}
