/*
 * Fills a caller-owned RectF; GestureTransformer reuses one instance across clampBounds calls.
 */
package app.video.gesture;

import android.graphics.RectF;

public interface BoundsReader {
    void readBounds(RectF outputBounds);
}
