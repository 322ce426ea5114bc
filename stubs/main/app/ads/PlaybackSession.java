// Stand-in for an ExoPlayer analytics session in the Mobile Ads SDK copy: its id.
package app.ads;

public class PlaybackSession {
    public final String id;

    public PlaybackSession(String id) {
        this.id = id;
    }
}
