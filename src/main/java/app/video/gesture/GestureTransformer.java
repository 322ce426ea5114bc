/*
 * Applies rotate, pan and scale gestures to a Transform. After each rotation or scale it adds a
 * translation that corrects for the pivot point. Scales are clamped per axis to a range set by the
 * display's shorter side. clampBounds nudges the reader's bounds so at least minSizePx of them
 * stays inside the view.
 */
package app.video.gesture;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.WindowManager;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.VCApplication;

import app.log.NonFatalLogger;

public class GestureTransformer implements GestureHandler {

    public final Transform transform;
    public final BoundsReader boundsReader;
    public final float minScale;
    public final float maxScale;
    public final float minNegScale;
    public final float maxNegScale;
    public final RectF bounds = new RectF();
    public final IntSource viewWidth;
    public final IntSource viewHeight;
    /**
     * Ten times the one_dp dimension, in pixels.
     */
    public final float minSizePx;

    public GestureTransformer(Transform transform, IntSource viewWidth, IntSource viewHeight, BoundsReader boundsReader) {
        this.transform = transform;
        minSizePx = VCApplication.instance.getResources().getDimension(R.dimen.one_dp) * 10;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.boundsReader = boundsReader;

        Point realDisplaySize = new Point();
        ((WindowManager) VCApplication.instance.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRealSize(realDisplaySize);
        float displayLength = Math.min(realDisplaySize.x, realDisplaySize.y);
        // For a shorter side d the positive range is [1/d, d], so a 1080x2340 display allows
        // 1/1080 to 1080; the negative bounds mirror this range for flipped scales.
        minScale = 1f / displayLength;
        maxScale = displayLength;
        minNegScale = -maxScale;
        maxNegScale = -minScale;
    }

    @Override
    public void rotateAround(float angle, float pivotX, float pivotY) {
        float dx = pivotX - transform.getTranslateX();
        float dy = pivotY - transform.getTranslateY();

        // Shifting a positive angle by -360 keeps the increment -angle non-negative for angles up
        // to 360, so a rotation in [0, 360) stays there under Java's sign-keeping %: rotation 0
        // and angle 30 give 330.
        if (angle > 0) {
            angle = angle - 360;
        }

        transform.setRotation((transform.getRotation() - angle) % 360);

        // Turns the pivot offset by -angle and moves by the difference: offset (100, 0) with angle
        // -90 rotates to (0, 100), giving translateBy(100, -100).
        double angleRad = -angle / 180.0 * Math.PI;
        float xdelta = (float) (dx * Math.cos(angleRad) - dy * Math.sin(angleRad));
        float ydelta = (float) (dx * Math.sin(angleRad) + dy * Math.cos(angleRad));

        xdelta = dx - xdelta;
        ydelta = dy - ydelta;
        translateBy(xdelta, ydelta);
    }

    @Override
    public void translateBy(float dx, float dy) {
        transform.setTranslate(transform.getTranslateX() + dx, transform.getTranslateY() + dy);
    }

    @Override
    public void scaleAround(float factorX, float factorY, float pivotX, float pivotY) {
        float dx = pivotX - transform.getTranslateX();
        float dy = pivotY - transform.getTranslateY();
        float oldScaleX = transform.getScaleX();
        float sx = clampScale(factorX * oldScaleX);
        float oldScaleY = transform.getScaleY();
        float sy = clampScale(factorY * oldScaleY);

        transform.setScale(sx, sy);

        // Uses the clamped ratio, not the requested factor: old scale 2, factor 1.5 and dx 100
        // give sx 3, scaledDx 150 and a shift of -50.
        float scaledDx = (sx / oldScaleX) * dx;
        float scaledDy = (sy / oldScaleY) * dy;
        float translateX = dx - scaledDx;
        float translateY = dy - scaledDy;

        translateBy(translateX, translateY);
    }

    @Override
    public void clampBounds() {
        if (boundsReader == null) return;

        boundsReader.readBounds(bounds);
        // Pushes right or down until the right and bottom edges reach minSizePx; with minSizePx 30
        // and right 10, x shifts by 20.
        translateBy(
                Math.max(0, minSizePx - bounds.right),
                Math.max(0, minSizePx - bounds.bottom)
        );

        // Both passes use the rectangle read once above, not one re-read after the first shift.
        translateBy(
                -Math.max(0, bounds.left - (viewWidth.get() - minSizePx)),
                -Math.max(0, bounds.top - (viewHeight.get() - minSizePx))
        );
    }

    public final float clampScale(float scale) {
        if (scale > 0) {
            return Math.max(minScale, Math.min(maxScale, scale));
        } else if (scale < 0) {
            return Math.max(minNegScale, Math.min(maxNegScale, scale));
        } else {
            // Zero, and also NaN because both comparisons are false for it, are reported without
            // crashing and replaced by scale 1.
            NonFatalLogger.report(new Exception("scale == 0"));
            return 1;
        }
    }
}
