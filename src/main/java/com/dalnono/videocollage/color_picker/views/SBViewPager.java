package com.dalnono.videocollage.color_picker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SBViewPager extends ViewPager {

    public boolean swipeable = true;

    public SBViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // When swipeable is false the pager never intercepts, so child views get every touch
            // and swiping between pages stops.
            return this.swipeable && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            // Touch events the pager fails to handle are not intercepted
            return false;
        }
    }

    public void setSwipeable(boolean enabled) {
        this.swipeable = enabled;
    }

}
