/*
 * Aspect-ratio button. The constructor parses a width:height ratio from attribute 1 and an
 * optional icon from attribute 0. onSizeChanged builds a RatioLabel for the current size, and
 * onDraw paints its rounded rect in the selected or background color, then its label and its icon.
 */
package com.dalnono.videocollage.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.intent.ResourceIds;

import app.model.AspectRatio;

import app.ratio.RatioLabel;

public final class RatioView extends View {
    public final Drawable icon;
    public final AspectRatio ratio;
    public RatioLabel shape;

    public RatioView(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);

        TypedArray attributes = context.obtainStyledAttributes(attributeSet,ResourceIds.RatioView);
        // Attribute 1 must be set; without it ratioText is null and the indexOf below throws.
        String ratioText = attributes.getString(1);

        Drawable drawable;
        if (attributes.hasValue(0)) {
            Resources resources = getResources();
            drawable = resources.getDrawable(attributes.getResourceId(0,0),context.getTheme());
        } else {
            drawable = null;
        }

        this.icon = drawable;
        // The ratio is given as "width:height"
        int separatorIndex = ratioText.indexOf(':');
        // For "16:9" the separator is at index 2, giving width 16 and height 9; text without a
        // colon gives -1 and substring throws.
        int width = Integer.parseInt(ratioText.substring(0, separatorIndex));
        int height = Integer.parseInt(ratioText.substring(separatorIndex + 1));
        this.ratio = new AspectRatio(width, height);
        attributes.recycle();
    }

    public final AspectRatio getRatio() {
        return this.ratio;
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // shape stays null until the first onSizeChanged, so nothing is drawn before layout.
        RatioLabel shape = this.shape;
        if (shape != null) {
            boolean selected = isSelected();
            // The fill paint is recolored on every draw, so a change in selected state needs no
            // rebuild of the shape.
            shape.fillPaint.setColor(selected ? shape.selectedColor : shape.backgroundColor);
            RectF rect = shape.previewRect;
            float cornerRadius = shape.cornerRadius;
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shape.fillPaint);
            canvas.drawText(shape.label, shape.textX, shape.textY, shape.textPaint);
            // The icon drawn here is the one held by the label, not the icon field.
            Drawable icon = shape.drawable;
            if (icon != null) {
                icon.draw(canvas);
            }
        }

    }

    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        AspectRatio aspectRatio = this.ratio;

        Resources resources = getResources();
        Context context = getContext();
        Resources.Theme theme = context.getTheme();

        this.shape = new RatioLabel(aspectRatio, resources, theme, w, h, this.icon);
    }
}
