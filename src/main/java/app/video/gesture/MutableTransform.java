/*
 * Plain holder for the Transform pose with no validation. Each setter overwrites its values, and
 * the getters return them unchanged.
 */
package app.video.gesture;

public class MutableTransform implements Transform {
    public float translateX;
    public float translateY;
    /**
     * Scales start at 1, not 0, so the division by the old scale in GestureTransformer is defined
     * from the first gesture.
     */
    public float scaleX = 1;
    public float scaleY = 1;
    public float rotation;

    @Override
    public float getTranslateX() {
        return translateX;
    }

    @Override
    public float getScaleX() {
        return scaleX;
    }

    @Override
    public void setRotation(float angle) {
        this.rotation = angle;
    }

    @Override
    public float getScaleY() {
        return scaleY;
    }

    @Override
    public void setScale(float sx, float sy) {
        this.scaleX = sx;
        this.scaleY = sy;
    }

    @Override
    public float getRotation() {
        return rotation;
    }

    @Override
    public void setTranslate(float x, float y) {
        this.translateX = x;
        this.translateY = y;
    }

    @Override
    public float getTranslateY() {
        return translateY;
    }
}
