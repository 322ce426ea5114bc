package com.dalnono.videocollage.color_picker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SBViewPager extends ViewPager {

    public boolean swappable = true;

    public SBViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // When swappable is false the pager never intercepts, so child views get every touch
            // and swiping between pages stops.
            return this.swappable && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // Touch events the pager fails to handle are not intercepted
            return false;
        }
    }

    public void setSwappable(boolean enabled) {
        this.swappable = enabled;
    }

}
