/*
 * Holds the playing ranges of one video. getDurations builds the default on the first read from
 * the video's own duration, and setDurations stores the given array by reference.
 */
package media;

/**
 * When a video plays in the collage: [start, end) pairs of collage time in microseconds. Until
 * set, the video plays once from the start, over its own length.
 */
public final class PlayingDurations {
    public final ItemHandle video;
    long[] durations;

    public PlayingDurations(ItemHandle video) {
        this.video = video;
    }

    public long[] getDurations() {
        // Example: for a 5,000,000 us video the first read gives {0, 5000000}. Setting null makes
        // the next read rebuild that default.
        if (durations == null) {
            durations = new long[]{0, video.getDurationUs()};
        }
        return durations;
    }

    public void setDurations(long[] durations) {
        this.durations = durations;
    }
}
