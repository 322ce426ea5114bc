/*
 * Copies another gesture transform into a mutable one that can then be changed independently.
 */
package transforms;

import app.video.gesture.MutableTransform;

/**
 * A transform that can be copied and blended with another: the highlight of a cell.
 */
public final class Transform extends MutableTransform {
    public Transform() {
    }

    /**
     * Copies translation, scale and rotation from other, in that order.
     */
    public Transform(app.video.gesture.Transform other) {
        setTranslate(other.getTranslateX(), other.getTranslateY());
        setScale(other.getScaleX(), other.getScaleY());
        setRotation(other.getRotation());
    }
}
