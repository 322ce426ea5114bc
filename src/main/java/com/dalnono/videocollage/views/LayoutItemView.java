/*
 * Draws a layout preview. setLayout builds a TaggedHolder from the layout id and turns it into a
 * LayoutShape of paths for the current size, and onSizeChanged rebuilds the shape for the new
 * size. onDraw fills each path and then strokes it, using the shape's own paint and colors.
 */
package com.dalnono.videocollage.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.room.multi.TaggedHolder;

import app.layout.LayoutShape;

public class LayoutItemView extends View {

    public TaggedHolder layoutGenerator;
    public LayoutShape layoutShape;

    public LayoutItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Read once into a local so that both loops use the same shape.
        LayoutShape layoutShape = this.layoutShape;
        if (layoutShape != null) {
            // Fill the cells first, then outline them
            layoutShape.paint.setStyle(Paint.Style.FILL_AND_STROKE);
            layoutShape.paint.setColor(layoutShape.fillColor);
            for (Path path : layoutShape.paths) {
                canvas.drawPath(path, layoutShape.paint);
            }
            // Strokes are drawn after all fills, so no fill can cover a neighbouring cell's
            // outline.
            layoutShape.paint.setStyle(Paint.Style.STROKE);
            layoutShape.paint.setColor(layoutShape.strokeColor);
            for (Path path : layoutShape.paths) {
                canvas.drawPath(path, layoutShape.paint);
            }
        }
    }


    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        if (layoutGenerator != null) {
            // The context held in the holder's first field is passed to the new LayoutShape.
            layoutShape = new LayoutShape((Context) layoutGenerator.first, layoutGenerator.toPaths(w, h));
        }
    }

    public void setLayout(int layout) {
        layoutGenerator = new TaggedHolder(getContext(), layout);
        // Before the first layout pass, getWidth and getHeight return 0, so these paths have zero
        // size until onSizeChanged rebuilds them.
        layoutShape = new LayoutShape(this.getContext(), layoutGenerator.toPaths(getWidth(), getHeight()));
        // A view that keeps its size gets no onSizeChanged, so it is redrawn here.
        invalidate();
    }
}
