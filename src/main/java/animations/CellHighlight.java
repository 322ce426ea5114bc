/*
 * Keeps one highlight per cell and writes its fading state into a gesture transform, growing in
 * scale as progress rises.
 */
package animations;

import transforms.Transform;

/**
 * The highlight drawn over one cell: transform is its full-strength state; interpolate gives
 * the state on the way out, growing a little as it fades.
 */
public final class CellHighlight {
    public final int cell;
    public final Transform transform = new Transform();

    public CellHighlight(int cell) {
        this.cell = cell;
    }

    /** Writes the highlight at progress t (0 to 1) into out. */
    public void interpolate(float t, app.video.gesture.Transform out) {
        // Grows linearly by up to a tenth: t of 0.5 gives 1.05 and t of 1 gives 1.1. Translation
        // and rotation are reset on every call.
        float scale = 1 + 0.1f * t;
        out.setScale(scale, scale);
        out.setTranslate(0, 0);
        out.setRotation(0);
    }
}
