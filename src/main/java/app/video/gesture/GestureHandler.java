package app.video.gesture;

public interface GestureHandler {
    void rotateAround(float angle, float fx, float fy);
    void translateBy(float dx, float dy);
    /**
     * Separate x and y scale factors applied about focus point fx, fy.
     */
    void scaleAround(float sfx, float sfy, float fx, float fy);
    void clampBounds();
}
