// Stand-in for ExoPlayer's AtomParsers.SampleSizeBox (in the Mobile Ads SDK copy).
package app.ads;

public interface SampleSizeBox {
    int readNextSampleSize();

    int getSampleCount();

    boolean hasFixedSampleSize();
}
