/*
 * Tracks how far a highlight's fade has gone, as a fraction from 0 to 1 of duration, counted from
 * start.
 */
package animations;

/**
 * The fading highlight of the cell left by message 5002: it starts at start (wall-clock
 * milliseconds) and lasts duration tenths of a second.
 */
public final class CellAnimation {
    public final CellHighlight highlight;
    public long start;
    public long duration;

    public CellAnimation(CellHighlight highlight) {
        this.highlight = highlight;
    }

    /** How far the animation is at the given time, from 0 to 1. */
    public float progress(long now) {
        // A zero or negative duration counts as finished, which also avoids dividing by zero.
        if (duration <= 0) {
            return 1;
        }
        // duration * 100 turns tenths of a second into milliseconds. With duration 5 and now 250
        // ms after start, progress is 0.5; before start it clamps to 0.
        return Math.max(0, Math.min(1, (now - start) / (duration * 100f)));
    }
}
