/*
 * Resolves the fill and stroke colours against the context's theme once, at construction, so a
 * later theme change is not picked up. The path array is kept as given, not copied.
 */
package app.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Path;

import com.dalnono.videocollage.R;

/**
 * A layout preview: one path per cell, filled and then outlined by LayoutItemView with the shared
 * paint.
 */
public final class LayoutShape {
    public final Path[] paths;
    public final Paint paint;
    public final int fillColor;
    public final int strokeColor;

    public LayoutShape(Context context, Path[] paths) {
        this.paths = paths;
        Resources resources = context.getResources();
        fillColor = resources.getColor(R.color.layout_preview_fill, context.getTheme());
        strokeColor = resources.getColor(R.color.layout_preview_stroke, context.getTheme());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only anti-aliasing and the stroke width are set here; colour and style stay at the Paint
        // defaults until the drawing code changes them.
        paint.setStrokeWidth(resources.getDimension(R.dimen.layout_preview_stroke_width));
    }
}
