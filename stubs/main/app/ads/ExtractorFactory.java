// Stand-in for ExoPlayer's ExtractorsFactory in the Mobile Ads SDK copy.
package app.ads;

public interface ExtractorFactory {
    Extractor createExtractor();
}
