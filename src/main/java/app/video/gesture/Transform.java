/*
 * Pose that GestureTransformer reads and writes: translation, separate x and y scales, and a
 * rotation in degrees.
 */
package app.video.gesture;

public interface Transform {
    float getTranslateX();
    float getScaleX();
    void setRotation(float angle);
    float getScaleY();
    void setScale(float sx, float sy);
    float getRotation();
    void setTranslate(float x, float y);
    float getTranslateY();
}
