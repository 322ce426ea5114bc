/*
 * Derives the current position on demand from a stored base and start time instead of ticking.
 */
package timing;

import clock.Time;

/**
 * The playback position in microseconds: position, plus the time since startTime (of clock.Time)
 * times rate while playing.
 */
public class PlaybackTimer {
    public final int rate;
    public boolean playing;
    public long startTime;
    public long position;

    public PlaybackTimer(int rate) {
        this.rate = rate;
    }

    public long currentPosition() {
        // Whoever sets playing to true must set startTime too; e.g. position 2_000, startTime 10,
        // now 15, rate 2 gives 2_010.
        return playing ? position + (Time.now() - startTime) * rate : position;
    }
}
