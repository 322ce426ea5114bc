// Stand-in for ExoPlayer's Player state in the Mobile Ads SDK copy.
package app.ads;

public interface PlaybackState {
    MediaTimeline getTimeline();

    int getCurrentPeriodIndex();

    boolean isPlayingAd();

    long getContentPosition();

    int getAdGroupIndex();

    int getAdIndexInGroup();
}
