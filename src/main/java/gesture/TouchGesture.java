/*
 * Subclasses get each MotionEvent through onTouchEvent and report to the PanListener fixed at
 * construction.
 */
package gesture;

import android.view.MotionEvent;

import app.touch.PanListener;

/**
 * A detector of one kind of drag, reporting to its listener.
 */
public abstract class TouchGesture {
    public final PanListener listener;

    public TouchGesture(PanListener listener) {
        this.listener = listener;
    }

    public abstract void onTouchEvent(MotionEvent event);
}
