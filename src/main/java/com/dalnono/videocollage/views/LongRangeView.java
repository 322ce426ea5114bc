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
        int[] iArr = {R.attr.closeToSurfaceColor};
        TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(iArr);
        // Both theme attributes are required. A theme lacking either makes the constructor throw.
        if (!obtainStyledAttributes.hasValue(0)) {
            throw new RuntimeException();
        }
        int i = obtainStyledAttributes.getInt(0, 0);
        obtainStyledAttributes.recycle();
        this.closeToSurfaceColor = i;
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        Resources.Theme theme2 = context.getTheme();
        int[] iArr2 = {R.attr.selectedCloseToSurfaceColor};
        TypedArray obtainStyledAttributes2 = theme2.obtainStyledAttributes(iArr2);
        if (!obtainStyledAttributes2.hasValue(0)) {
            throw new RuntimeException();
        }
        int i2 = obtainStyledAttributes2.getInt(0, 0);
        obtainStyledAttributes2.recycle();
        paint.setColor(i2);
        this.paint = paint;
    }

    public final Paint paint;
    public List<LongRange> ranges = CollectionsKt.emptyList();
    /**
     * Divides every range position, so it should stay positive. The default of 1 covers drawing
     * before it is set.
     */
    public long maxValue = 1;

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The whole view is filled first, and the ranges are painted over it in the selected
        // colour.
        canvas.drawColor(this.closeToSurfaceColor);

        for (LongRange next : ranges) {
            long j = next.start;
            long j2 = next.end;
            // Positions scale linearly to the width. For example, start 250, end 500, maxValue
            // 1000 and width 400 give a full-height rect from x 100 to x 200.
            canvas.drawRect(((float) j / (float) this.maxValue) * ((float) getWidth()), 0.0f, ((float) j2 / (float) this.maxValue) * ((float) getWidth()), (float) getHeight(), this.paint);
        }

    }

    public final long getMaxValue() {
        return this.maxValue;
    }

    public final List<LongRange> getRanges() {
        return this.ranges;
    }

    public final void setMaxValue(long j) {
        this.maxValue = j;
        this.invalidate();
    }

    /**
     * Each setter invalidates, so changing either value triggers a redraw.
     */
    public final void setRanges(List<LongRange> list) {
        ranges = list;
        invalidate();
    }
}
