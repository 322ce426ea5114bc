package app.ratio;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.dalnono.videocollage.R;

import app.model.AspectRatio;

import theme.ThemeColors;

import kotlin.jvm.internal.Intrinsics;

public final class RatioLabel {
    public final String label;
    public final float cornerRadius;
    public final int selectedColor;
    public final int backgroundColor;
    public final Paint textPaint;
    public final Paint fillPaint;
    public final RectF previewRect;
    public float textX;
    public float textY;
    public Drawable drawable;

    public RatioLabel(AspectRatio ratio, Resources resources, Resources.Theme theme, int viewWidth, int viewHeight, Drawable drawable) {
        Intrinsics.checkNotNullParameter(ratio, "ratio");

        // one_dp gives pixels per dp, so sizes below such as 12 * density are in dp.
        float density = resources.getDimension(R.dimen.one_dp);
        this.drawable = drawable;
        label = ratio.numerator + ":" + ratio.denominator;

        // Paint for the ratio label text
        textPaint = new Paint();
        textPaint.setTextSize(12 * density);
        textPaint.setColor(ThemeColors.resolveColor(theme, R.attr.colorOnSurface));

        Rect rect = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), rect);
        // Center the text by considering that the text origin is the bottom left
        textX = ((float) viewWidth - textPaint.measureText(label)) / 2 - rect.left;
        // Center the text baseline by considering that the text is aligned to the bottom not the center
        textY = (rect.height() + viewHeight) / 2f - rect.bottom;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        cornerRadius = 6 * density;
        backgroundColor = ThemeColors.backgroundColor(theme);
        selectedColor = ThemeColors.resolveColor(theme, R.attr.selectedCloseToSurfaceColor);

        // The icon is a 24 dp square.
        int drawableSize = (int) (24 * density);
        // Largest ratio-shaped box that fits the view. Example: 1:2 in 100x100 gives scale 50, a
        // 50x100 box, offset 25 horizontally.
        float scaleFactor = Math.min(viewWidth / (float) ratio.numerator,
                viewHeight / (float) ratio.denominator);
        int scaledWidth = (int) (ratio.numerator * scaleFactor);
        int scaledHeight = (int) (ratio.denominator * scaleFactor);
        float centeredWidth = (viewWidth - scaledWidth) / 2f;
        float centeredHeight = (viewHeight - scaledHeight) / 2f;

        previewRect = new RectF(centeredWidth, centeredHeight,
                scaledWidth + centeredWidth, scaledHeight + centeredHeight);

        // Calculate optimum icon location
        float strokeHalfWidth = resources.getDimension(R.dimen.one_dp);
        RectF insetRect = new RectF(previewRect);
        // Only the shape of this 6 dp inset rect decides whether the icon goes left or on top.
        insetRect.inset(6 * strokeHalfWidth, 6 * strokeHalfWidth);
        // Without a drawable the text stays centred and no bounds are set.
        if (this.drawable != null) {
            if (insetRect.width() > insetRect.height()) {
                // Since the width is larger than the Height, Draw the drawable on the left
                // So move the text towards the right
                textX += insetRect.width() / 4;

                int centerLeft = viewWidth / 2;

                // Centres the icon in the left half. Example: viewWidth 200, icon 24 gives left
                // (100 - 24) / 2 = 38.
                int left = (centerLeft - drawableSize) / 2;
                int top = (viewHeight - drawableSize) / 2;

                Intrinsics.checkNotNull(this.drawable);
                this.drawable.setBounds(left, top, left + drawableSize, top + drawableSize);
            } else {

                // Since the width is smaller than the Height, Draw the drawable on the Top
                // So move the text towards the Bottom
                textY += insetRect.height() / 4;

                int left = (viewWidth - drawableSize) / 2;
                int centerTop = viewHeight / 2;
                // Centres the icon in the top half; integer division rounds toward zero.
                int top = (centerTop - drawableSize) / 2;


                Intrinsics.checkNotNull(this.drawable);
                this.drawable.setBounds(left, top, left + drawableSize, top + drawableSize);
            }
        }
    }
}
