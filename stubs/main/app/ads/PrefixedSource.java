// Stand-in for an ExoPlayer data source that reads a byte prefix before its upstream (Mobile Ads SDK copy).
package app.ads;

public class PrefixedSource implements Source {
    public final ByteSource prefix;
    public final int prefixLength;
    public final Source upstream;

    public PrefixedSource(ByteSource prefix, int prefixLength, Source upstream) {
        this.prefix = prefix;
        this.prefixLength = prefixLength;
        this.upstream = upstream;
    }
}
