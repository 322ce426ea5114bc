package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;

/**
 * Stands in for ExoPlayer UI's PlayerControlView, which the registry does not serve: one button
 * that starts and pauses the framework player it is given.
 */
public class PlayerControlView extends FrameLayout {
    private final Button playPauseButton;
    private MediaController.MediaPlayerControl player;

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playPauseButton = new Button(context);
        playPauseButton.setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            updateButton();
        });
        addView(playPauseButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateButton();
    }

    public void setPlayer(MediaController.MediaPlayerControl player) {
        this.player = player;
        updateButton();
    }

    /**
     * Only a click or setPlayer refreshes this; ExoPlayer's view updates on player events.
     */
    private void updateButton() {
        playPauseButton.setEnabled(player != null);
        playPauseButton.setText(player != null && player.isPlaying() ? "Pause" : "Play");
    }
}
