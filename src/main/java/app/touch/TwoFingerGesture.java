package app.touch;

import android.view.MotionEvent;

import gesture.TouchGesture;

/**
 * A gesture detector for drag events with two fingers.
 */
public class TwoFingerGesture extends TouchGesture {

    public final float[] lastXs = new float[2];

    public final float[] lastYs = new float[2];

    /**
     * @param panListener callback for two-finger drag events.
     */
    public TwoFingerGesture(PanListener panListener) {
        super(panListener);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        // Single-pointer events are ignored. Only pointers 0 and 1 are read below.
        if (pointerCount == 1) {
            return;
        }
        int action = event.getActionMasked();
        float x0 = event.getX(0);
        float x1 = event.getX(1);
        float y0 = event.getY(0);
        float y1 = event.getY(1);
        // When the second finger goes down, both baselines reset, so the first two-finger move
        // starts from fresh positions.
        if (action == MotionEvent.ACTION_POINTER_DOWN && pointerCount == 2) {
            lastXs[0] = x0;
            lastXs[1] = x1;
            lastYs[0] = y0;
            lastYs[1] = y1;
            return;
        }
        // Two-finger drags.
        if (action == MotionEvent.ACTION_MOVE ||
                action == MotionEvent.ACTION_POINTER_UP ||
                action == MotionEvent.ACTION_POINTER_DOWN) {
            // This is also reached when a third pointer goes down or any pointer lifts. For
            // example, dX0=4 and dX1=6 give dX=5. With dX0=4 and dX1=-3, or either delta at zero,
            // dX is 0.
            float dX;
            float dX0 = x0 - lastXs[0];
            float dX1 = x1 - lastXs[1];
            if ((dX0 > 0 && dX1 > 0) || (dX0 < 0 && dX1 < 0)) {
                // If both fingers move in the same direction, pan horizontally.
                dX = (dX0 + dX1) / 2;
            } else {
                // If the fingers move in opposite directions, do not pan.
                dX = 0;
            }
            lastXs[0] = x0;
            lastXs[1] = x1;
            float dY;
            float dY0 = y0 - lastYs[0];
            float dY1 = y1 - lastYs[1];
            if ((dY0 > 0 && dY1 > 0) || (dY0 < 0 && dY1 < 0)) {
                // Same for the vertical direction.
                dY = (dY0 + dY1) / 2;
            } else {
                dY = 0;
            }
            lastYs[0] = y0;
            lastYs[1] = y1;

            listener.onPan(dX, dY);
        }
    }
}
