// Stand-in for an ExoPlayer analytics listener in the Mobile Ads SDK copy.
package app.ads;

public interface PlaybackListener {
    void onEvent(String sessionId, PlaybackEvent event);
}
