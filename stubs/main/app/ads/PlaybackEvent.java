// Stand-in for an ExoPlayer analytics event in the Mobile Ads SDK copy (only named as a type).
package app.ads;

public class PlaybackEvent {
}
