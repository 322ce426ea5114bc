// Stand-in for ExoPlayer's sample-size box interface (older form, in the Mobile Ads SDK copy).
package app.ads;

public interface SampleSizeSource {
    int getSampleSize();

    int getSampleCount();

    boolean hasFixedSampleSize();
}
