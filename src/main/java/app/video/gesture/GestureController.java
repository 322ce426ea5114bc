/*
 * Wires three input detectors to one GestureHandler. A scale detector (through a ScaleListener)
 * and a MatrixSet each get their own translator. The motion detector is a single-touch drag or a
 * two-finger gesture, chosen by touchMode. Both translator classes forward pans to
 * handler.translateBy.
 */
package app.video.gesture;

import app.matrix.MatrixSet;

import app.touch.SingleTouchDragGesture;
import app.touch.TwoFingerGesture;

import gesture.TouchGesture;

import app.gesture.scale.ScaleListener;
import app.gesture.scale.ScaleDetector;

public class GestureController{

    public final TouchGesture motionDetector;
    public final ScaleDetector scaleDetector;
    public final MatrixSet rotateDetector;
    public final GestureHandler handler;
    public final float[] pointerXs = new float[2];
    public final float[] pointerYs = new float[2];

    /**
     * @param touchMode 1 for a {@link SingleTouchDragGesture}, 2 for a {@link TwoFingerGesture}
     */
    public GestureController(GestureHandler handler, int touchMode) {
        scaleDetector = new ScaleDetector(new ScaleListener(new PrimaryTranslator(this, 0)));
        rotateDetector = new MatrixSet(new SecondaryTranslator(this,0));

        // Assigned after the detectors are built; the translators read controller.handler only
        // inside onPan, not when they are constructed.
        this.handler = handler;
        switch (touchMode) {
            case 1:
                motionDetector = new SingleTouchDragGesture(new PrimaryTranslator(this,1));
                break;
            case 2:
                motionDetector = new TwoFingerGesture(new SecondaryTranslator(this,1));
                break;
            default:
                throw new IllegalArgumentException();
        }
    }
}
