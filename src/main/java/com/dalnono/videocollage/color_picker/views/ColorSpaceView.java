/*
 * Keeps one colour as an HSV triple plus an alpha byte, and lets the user change it by dragging.
 * layoutParts splits the view into the square, the hue bar and the alpha bar whenever the size or
 * the alpha bar's visibility changes. onDraw paints all of them from the current state and puts a
 * marker on each. A touch down chooses the part it lands in, and pick maps that down and every
 * later move into that part's value, redraws and reports the new ARGB colour. setColor changes the
 * state without any report.
 */
package com.dalnono.videocollage.color_picker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalnono.videocollage.R;

/**
 * HSV colour picker: a saturation/value square for the current hue, a hue bar on its right and,
 * when shown, an alpha bar below. Dragging in any of them picks a colour.
 */
public class ColorSpaceView extends View {

    /**
     * Calls come in a fixed order per drag: onTouchStart once on a down inside a part,
     * onColorChanged for that down and for each move, then onTouchEnd on up or cancel.
     */
    public interface OnColorChangedListener {
        void onColorChanged(int color);

        void onTouchStart();

        void onTouchEnd();
    }

    private static final int TARGET_NONE = 0;
    private static final int TARGET_SV = 1;
    private static final int TARGET_HUE = 2;
    private static final int TARGET_ALPHA = 3;

    /**
     * Pixels per dp, read from a resource; every bar, gap, marker and stroke size below is a
     * multiple of it.
     */
    private final float dp;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF svRect = new RectF();
    private final RectF hueRect = new RectF();
    private final RectF alphaRect = new RectF();
    /**
     * Hue is in degrees from 0 to 360, and saturation and value run from 0 to 1; the colour starts
     * as full-strength hue 0.
     */
    private final float[] hsv = {0f, 1f, 1f};
    private int alpha = 0xff;
    private boolean alphaSliderVisible;
    /**
     * Chosen on the down and kept for the whole drag, so moving out of a part still changes that
     * part, clamped to its edge.
     */
    private int touchTarget = TARGET_NONE;
    private OnColorChangedListener listener;

    public ColorSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDimension(R.dimen.one_dp);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * dp);
        markerPaint.setColor(Color.WHITE);
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaSliderVisible = visible;
        // onSizeChanged doesn't fire for a visibility change, so the parts are laid out again here
        // from the current size.
        layoutParts(getWidth(), getHeight());
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    /**
     * Shows the given colour; the listener is not told, as this is no pick.
     */
    public void setColor(int color) {
        alpha = Color.alpha(color);
        // A grey, white or black colour has no hue, so colorToHSV gives it hue 0 and saturation 0,
        // and the hue marker moves to the bottom of the bar.
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutParts(w, h);
    }

    private void layoutParts(int w, int h) {
        float gap = 8 * dp;
        float bar = 24 * dp;
        // Example with one dp as one pixel, a 300 by 200 view and the alpha bar shown: bottom is
        // 168, the square spans 0..268 by 0..168, the hue bar 276..300 by 0..168 and the alpha bar
        // 0..300 by 176..200.
        float bottom = alphaSliderVisible ? h - bar - gap : h;
        svRect.set(0, 0, w - bar - gap, bottom);
        hueRect.set(w - bar, 0, w, bottom);
        // The alpha bar is laid out even when hidden; targetAt and onDraw check alphaSliderVisible
        // before using it.
        alphaRect.set(0, h - bar, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first layout, or in a view narrower than bar plus gap, the square has no area
        // and nothing is drawn.
        if (svRect.width() <= 0 || svRect.height() <= 0) {
            return;
        }
        int pureHue = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        Shader saturation = new LinearGradient(svRect.left, 0, svRect.right, 0, Color.WHITE, pureHue, Shader.TileMode.CLAMP);
        Shader value = new LinearGradient(0, svRect.top, 0, svRect.bottom, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        // Multiplying the white-to-hue row by the white-to-black column gives white at the top
        // left, the pure hue at the top right and black along the bottom.
        paint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(svRect, paint);

        // Seven stops run from hue 360 down to 0, 60 degrees apart, from top to bottom. This
        // matches pick, where the top of the bar means 360.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{360f - 60f * i, 1f, 1f});
        }
        paint.setShader(new LinearGradient(0, hueRect.top, 0, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);

        if (alphaSliderVisible) {
            int opaque = Color.HSVToColor(hsv);
            // The same colour with its alpha byte cleared on the left and full alpha on the right.
            paint.setShader(new LinearGradient(alphaRect.left, 0, alphaRect.right, 0, opaque & 0x00ffffff, opaque, Shader.TileMode.CLAMP));
            canvas.drawRect(alphaRect, paint);
            // Alpha 255 puts the marker at the right edge and 0 at the left edge.
            float ax = alphaRect.left + alpha / 255f * alphaRect.width();
            canvas.drawRect(ax - 2 * dp, alphaRect.top, ax + 2 * dp, alphaRect.bottom, markerPaint);
        }
        paint.setShader(null);

        float x = svRect.left + hsv[1] * svRect.width();
        // Value runs upward, so value 1 is the top and value 0 the bottom; the hue marker below is
        // inverted the same way.
        float y = svRect.top + (1f - hsv[2]) * svRect.height();
        canvas.drawCircle(x, y, 6 * dp, markerPaint);
        float hy = hueRect.top + (1f - hsv[0] / 360f) * hueRect.height();
        canvas.drawRect(hueRect.left, hy - 2 * dp, hueRect.right, hy + 2 * dp, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchTarget = targetAt(event.getX(), event.getY());
                if (touchTarget == TARGET_NONE) {
                    // Returning false on a down outside every part tells the framework this view
                    // doesn't want the rest of the gesture, and the listener hears nothing.
                    return false;
                }
                if (listener != null) {
                    listener.onTouchStart();
                }
                pick(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves only arrive after an accepted down, so touchTarget is already set here.
                pick(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so that no stray event can pick until the next down.
                touchTarget = TARGET_NONE;
                if (listener != null) {
                    listener.onTouchEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int targetAt(float x, float y) {
        // The parts are separated by gaps, so a point hits at most one of them; a point in a gap
        // gets TARGET_NONE.
        if (svRect.contains(x, y)) {
            return TARGET_SV;
        }
        if (hueRect.contains(x, y)) {
            return TARGET_HUE;
        }
        if (alphaSliderVisible && alphaRect.contains(x, y)) {
            return TARGET_ALPHA;
        }
        return TARGET_NONE;
    }

    private void pick(float x, float y) {
        switch (touchTarget) {
            case TARGET_SV:
                // Example: a touch a quarter of the way across and a quarter of the way down the
                // square gives saturation 0.25 and value 0.75.
                hsv[1] = clamp((x - svRect.left) / svRect.width());
                hsv[2] = 1f - clamp((y - svRect.top) / svRect.height());
                break;
            case TARGET_HUE:
                // The top of the bar gives 360 and the bottom gives 0; hue is circular, so both
                // ends show the same colour.
                hsv[0] = 360f * (1f - clamp((y - hueRect.top) / hueRect.height()));
                break;
            case TARGET_ALPHA:
                // Rounds to the nearest byte: halfway across gives 127.5, which rounds to 128.
                alpha = Math.round(255 * clamp((x - alphaRect.left) / alphaRect.width()));
                break;
            default:
                return;
        }
        invalidate();
        // Every pick reports the full ARGB colour, including the parts that didn't change.
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
    }

    private static float clamp(float f) {
        return Math.max(0f, Math.min(1f, f));
    }
}
