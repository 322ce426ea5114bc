// Stand-in for ExoPlayer's Allocation (second copy): a block of bytes.
package app.ads;

public class PoolBlock {
    public final byte[] data;

    public PoolBlock(byte[] data) {
        this.data = data;
    }
}
