// Stand-in for a byte array data source (Mobile Ads SDK copy of ExoPlayer's ByteArrayDataSource).
package app.ads;

public class ByteSource implements Source {
    public final byte[] bytes;

    public ByteSource(byte[] bytes) {
        this.bytes = bytes;
    }
}
