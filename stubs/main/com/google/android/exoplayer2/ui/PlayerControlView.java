package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for ExoPlayer UI's PlayerControlView, which the registry does not serve: a plain view group in
 * its place, as the app's view bindings only hold it.
 */
public class PlayerControlView extends FrameLayout {
    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
