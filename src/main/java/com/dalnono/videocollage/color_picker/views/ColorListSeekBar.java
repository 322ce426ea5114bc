/*
 * Turns an array of colours into a stepped seek bar: setColors makes the track a left-to-right
 * gradient of those colours and gives one progress step per colour.
 */
package com.dalnono.videocollage.color_picker.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar over the shades of one palette: the track shows the shades from light to dark and
 * each step of the progress is one shade.
 */
public class ColorListSeekBar extends SeekBar {

    public ColorListSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        // Progress runs from 0 to length-1, so it indexes the array directly: five shades give a
        // max of 4.
        setMax(colors.length - 1);
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
    }
}
