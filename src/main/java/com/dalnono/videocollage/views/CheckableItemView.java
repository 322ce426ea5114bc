/*
 * Row view that inflates a title and a selection icon into itself. It sets the title from a styled
 * attribute, and setChecked shows or hides the icon.
 */
package com.dalnono.videocollage.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.intent.ResourceIds;

import com.dalnono.videocollage.R;

public final class CheckableItemView extends FrameLayout {
    public final TextView titleView;
    public final ImageView selectedIconView;

    public CheckableItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(context,R.layout.view_selectable_item, this);
        titleView = findViewById(R.id.textView);
        selectedIconView = findViewById(R.id.selectedIconView);
        // Index 0 of the styled attributes is read as the title; when it is unset, getString
        // returns null and the title stays empty.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, ResourceIds.CheckableItemView);
        this.titleView.setText(attributes.getString(0));
        // recycle hands the TypedArray back, so it must come after the last read.
        attributes.recycle();
    }

    public final void setChecked(boolean checked) {
        // Invisible keeps the icon's space, so the title does not shift.
        this.selectedIconView.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }
}
