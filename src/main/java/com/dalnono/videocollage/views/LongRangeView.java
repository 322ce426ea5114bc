/*
 * Bar that paints the theme's closeToSurfaceColor as background and draws each LongRange as a
 * filled rectangle in selectedCloseToSurfaceColor. The ranges are scaled so that maxValue spans
 * the full width, and setRanges and setMaxValue trigger a redraw.
 */
package com.dalnono.videocollage.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.model.LongRange;

import com.dalnono.videocollage.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class LongRangeView extends View {
    public final int closeToSurfaceColor;

    public LongRangeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Resources.Theme theme = context.getTheme();
        TypedArray surfaceAttributes = theme.obtainStyledAttributes(new int[]{R.attr.closeToSurfaceColor});
        // Both theme attributes are required; if either is missing, construction fails with
        // RuntimeException.
        if (!surfaceAttributes.hasValue(0)) {
            throw new RuntimeException();
        }
        int surfaceColor = surfaceAttributes.getInt(0, 0);
        surfaceAttributes.recycle();
        this.closeToSurfaceColor = surfaceColor;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        TypedArray selectedAttributes = theme.obtainStyledAttributes(new int[]{R.attr.selectedCloseToSurfaceColor});
        if (!selectedAttributes.hasValue(0)) {
            throw new RuntimeException();
        }
        int selectedColor = selectedAttributes.getInt(0, 0);
        selectedAttributes.recycle();
        paint.setColor(selectedColor);
        this.paint = paint;
    }

    public final Paint paint;
    public List<LongRange> ranges = CollectionsKt.emptyList();
    /**
     * Defaults to 1 so that onDraw has a nonzero divisor before setMaxValue is called.
     */
    public long maxValue = 1;

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(this.closeToSurfaceColor);

        for (LongRange range : ranges) {
            // Each edge is value / maxValue times the width. For example, start 250, end 500 and
            // maxValue 1000 on a 400 px wide view give a rectangle from 100 to 200 px, at full
            // height.
            canvas.drawRect(((float) range.start / this.maxValue) * getWidth(), 0.0f, ((float) range.end / this.maxValue) * getWidth(), getHeight(), this.paint);
        }

    }

    public final long getMaxValue() {
        return this.maxValue;
    }

    public final List<LongRange> getRanges() {
        return this.ranges;
    }

    public final void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
        this.invalidate();
    }

    public final void setRanges(List<LongRange> ranges) {
        // The list is stored by reference, not copied, so later changes to it show only at the
        // next redraw.
        this.ranges = ranges;
        invalidate();
    }
}
