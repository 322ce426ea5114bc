/*
 * Wraps one packed ARGB color and hands out each channel as a float from 0 to 1.
 */
package app.canvas;

import android.graphics.Color;

/**
 * The collage's background, drawn under the cells and seen between them.
 */
public final class CanvasState {
    public final int color;

    public CanvasState(int color) {
        this.color = color;
    }

    public float red() {
        // Each channel's byte (0 to 255) is divided by 255, so a byte of 128 gives about 0.502.
        return Color.red(color) / 255f;
    }

    public float green() {
        return Color.green(color) / 255f;
    }

    public float blue() {
        return Color.blue(color) / 255f;
    }

    public float alpha() {
        return Color.alpha(color) / 255f;
    }
}
