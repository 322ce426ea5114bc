// Stand-in for a byte prefix read before an ExoPlayer extractor's input (Mobile Ads SDK copy).
package app.ads;

public class BytePrefix {
    public final byte[] bytes;

    public BytePrefix(byte[] bytes) {
        this.bytes = bytes;
    }
}
