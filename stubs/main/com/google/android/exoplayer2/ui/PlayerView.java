package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Stands in for ExoPlayer UI's PlayerView, which the registry does not serve: the framework's
 * VideoView, a child of this view, plays the video.
 */
public class PlayerView extends FrameLayout {
    private final VideoView videoView;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** The view that shows the video: a VideoView here. */
    public View getVideoSurfaceView() {
        return videoView;
    }
}
