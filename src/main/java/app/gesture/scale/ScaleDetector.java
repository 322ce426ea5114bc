/*
 * Holds only the listener and the pinch state. The touch handler writes the spans and inProgress;
 * nothing in this class computes them.
 */
package app.gesture.scale;

/**
 * The state of a pinch: the pointers' spread at its start, now and at the last event. The cell
 * editor's touch handler runs the detection.
 */
public final class ScaleDetector {
    public final ScaleListener listener;
    public boolean inProgress;
    public float initialSpan;
    public float currentSpan;
    public float previousSpan;

    public ScaleDetector(ScaleListener listener) {
        this.listener = listener;
    }
}
