// Stand-in for an ExoPlayer extractor that reads a byte prefix before its upstream (Mobile Ads SDK copy).
package app.ads;

public class PrefixedExtractor implements Extractor {
    public final BytePrefix prefix;
    public final int prefixLength;
    public final Extractor upstream;

    public PrefixedExtractor(BytePrefix prefix, int prefixLength, Extractor upstream) {
        this.prefix = prefix;
        this.prefixLength = prefixLength;
        this.upstream = upstream;
    }
}
