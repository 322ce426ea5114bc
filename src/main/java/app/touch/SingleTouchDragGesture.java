/*
 * Turns single-finger motion into pan deltas: ACTION_DOWN sets the reference point, and each MOVE
 * or UP reports the change since the last event and then moves the reference.
 */
package app.touch;

import android.view.MotionEvent;

import gesture.TouchGesture;

/**
 * A gesture detector for drag events with a single finger.
 */
public class SingleTouchDragGesture extends TouchGesture {

    public float lastX;

    public float lastY;

    /**
     * True from ACTION_POINTER_DOWN until the next ACTION_DOWN; while it is set, every event is
     * dropped, including the first finger's UP.
     */
    public boolean secondPointerDown;

    public SingleTouchDragGesture(PanListener panListener) {
        super(panListener);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Once a second pointer goes down, ignore events until the next ACTION_DOWN.
        if (secondPointerDown) {
            if (action == MotionEvent.ACTION_DOWN) {
                secondPointerDown = false;
            } else {
                return;
            }
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            secondPointerDown = true;
            return;
        }
        float focusX = event.getX();
        float focusY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Example: DOWN at x 10 then MOVE to 25 reports dX 15, and a following UP at 30
                // reports 5.
                float dX = focusX - lastX;
                lastX = focusX;
                float dY = focusY - lastY;
                lastY = focusY;
                listener.onPan(dX, dY);
                break;
            case MotionEvent.ACTION_DOWN:
                lastX = focusX;
                lastY = focusY;
                break;
        }
    }
}
