package app.video.gesture;

public interface GestureHandler {
    void rotateAround(float angle, float pivotX, float pivotY);
    void translateBy(float dx, float dy);
    /**
     * Separate x and y scale factors applied about pivot point pivotX, pivotY.
     */
    void scaleAround(float factorX, float factorY, float pivotX, float pivotY);
    void clampBounds();
}
