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
        View viewById = findViewById(R.id.textView);
        titleView = (TextView) viewById;
        View viewById2 = findViewById(R.id.selectedIconView);
        selectedIconView = (ImageView) viewById2;
        // The title comes from index 0 of these styled attributes. If it is unset, getString
        // returns null and the title shows empty.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ResourceIds.idsPrimary);
        this.titleView.setText(obtainStyledAttributes.getString(0));
        // Must follow every read from the TypedArray.
        obtainStyledAttributes.recycle();
    }

    public final void setChecked(boolean checked) {
        // 0 and 4 are VISIBLE and INVISIBLE. Invisible keeps the icon's space, so the title does
        // not shift.
        this.selectedIconView.setVisibility(checked ? 0 : 4);
    }

    public final void setTitle(CharSequence charSequence) {
        this.titleView.setText(charSequence);
    }
}
