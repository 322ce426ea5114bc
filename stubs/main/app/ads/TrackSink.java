// Stand-in for ExoPlayer's ExtractorOutput in the Mobile Ads SDK copy.
package app.ads;

public interface TrackSink {
    TrackWriter track(int id, int type);
}
