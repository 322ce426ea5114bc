// Stand-in for ExoPlayer's TrackOutput in the Mobile Ads SDK copy.
package app.ads;

public interface TrackWriter {
    void setFormat(TrackFormat format);
}
