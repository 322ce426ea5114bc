// Stand-in for ExoPlayer's TsPayloadReader.TrackIdGenerator in the Mobile Ads SDK copy.
package app.ads;

public class TrackIds {
    private final String prefix;
    private final int firstId;
    private final int increment;
    private int trackId = Integer.MIN_VALUE;

    public TrackIds(String prefix, int firstId, int increment) {
        this.prefix = prefix;
        this.firstId = firstId;
        this.increment = increment;
    }

    public void advance() {
        trackId = trackId == Integer.MIN_VALUE ? firstId : trackId + increment;
    }

    /**
     * Before the first advance this returns Integer.MIN_VALUE, where ExoPlayer throws
     * IllegalStateException.
     */
    public int trackId() {
        return trackId;
    }

    public String formatId() {
        return prefix + trackId;
    }
}
