/*
 * Seek bar that listens to its own events. It sets dragging between the start and the end of a
 * touch, and calls onTimeChangedListener only when the touch ends; progress changes alone report
 * nothing.
 */
package com.dalnono.videocollage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.ratio.DismissAction;

import com.dalnono.videocollage.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class VideoTimeSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    public VideoTimeSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet,R.attr.seekBarStyle);
        // A later setOnSeekBarChangeListener call replaces this view as listener, and then
        // dragging and the time callback stop updating.
        setOnSeekBarChangeListener(this);
    }

    public boolean dragging;

    /**
     * Defaults to DismissAction.INSTANCE so that onStopTrackingTouch has something to call before
     * a listener is set.
     */
    public Function0<Unit> onTimeChangedListener = DismissAction.INSTANCE;

    public final Function0<Unit> getOnTimeChangedListener() {
        return this.onTimeChangedListener;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        this.dragging = true;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        dragging = false;
        // Report the new time once the user releases the thumb
        onTimeChangedListener.invoke();
    }

    public final void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public final void setOnTimeChangedListener(Function0<Unit> action) {
        this.onTimeChangedListener = action;
    }
}
