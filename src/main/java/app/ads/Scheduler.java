/*
 * Answers, for a list of playing ranges, whether a collage time lies inside one and how much of
 * the video has played by then. The methods use the ranges passed to them, not the track field.
 */
package app.ads;

/**
 * When one video of the collage plays (an app class, despite its package). track holds its
 * playing ranges, [start, end) pairs of collage time in microseconds; the video goes on where it
 * stopped at each new range.
 */
public final class Scheduler {
    public final long[] track;

    public Scheduler(long[] track) {
        this.track = track;
    }

    public boolean hasSampleAt(long timeUs, long[] track) {
        // Ranges are read two values at a time; a trailing odd value is ignored.
        for (int i = 0; i + 1 < track.length; i += 2) {
            if (timeUs >= track[i] && timeUs < track[i + 1]) {
                return true;
            }
        }
        return false;
    }

    /**
     * The collage time at which the video's time 0 lies, for the range that holds timeUs: the
     * video's time at timeUs is timeUs minus this.
     */
    public long sampleTimeAt(long timeUs, long[] track) {
        // The result is the offset that maps collage time to video time within the current range.
        return timeUs - videoTimeAt(timeUs, track);
    }

    /** How long the video has played by collage time timeUs. */
    public static long videoTimeAt(long timeUs, long[] track) {
        long played = 0;
        for (int i = 0; i + 1 < track.length; i += 2) {
            // Stops at the first range starting after timeUs, so the ranges must be ascending. For
            // ranges {0, 1000, 3000, 5000} at 4000, each range adds 1000, giving 2000, so
            // sampleTimeAt returns 2000.
            if (timeUs < track[i]) {
                break;
            }
            played += Math.min(timeUs, track[i + 1]) - track[i];
        }
        return played;
    }
}
