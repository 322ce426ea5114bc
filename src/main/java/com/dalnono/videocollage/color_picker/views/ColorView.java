/*
 * Holds one ARGB colour, set first from the color XML attribute and later by setColor, which
 * redraws. onDraw fits the circle to the shorter side of the view.
 */
package com.dalnono.videocollage.color_picker.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalnono.videocollage.R;

/**
 * A clickable colour swatch, drawn as a disc with a thin grey ring so white shows on white.
 */
public class ColorView extends View {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorView);
        // Without the attribute the swatch starts transparent, so only the ring shows.
        color = a.getColor(R.styleable.ColorView_color, Color.TRANSPARENT);
        // The TypedArray is recycled once the value has been read, as the framework requires.
        a.recycle();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.GRAY);
        ringPaint.setStrokeWidth(getResources().getDimension(R.dimen.one_dp));
        // Clickable so that a click listener fires and the view gets a pressed state.
        setClickable(true);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Taking the stroke width off keeps the ring, which straddles the circle's edge, inside
        // the view: a 48 px view with a 3 px stroke gives radius 21.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        fillPaint.setColor(color);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, fillPaint);
        // Drawn after the fill so that the ring stays on top.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
    }
}
