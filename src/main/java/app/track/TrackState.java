/*
 * Holds what one GL context needs to draw a collage, and draws it. update takes the collage from
 * the bus, clears the surface to the canvas colour, then lets the runner draw the cells on top.
 * While the bus has no collage nothing is drawn, not even the clear. With no runner only the
 * background shows.
 */
package app.track;

import android.opengl.GLES30;

import app.canvas.CanvasState;
import app.room.multi.TaggedHolder;
import app.track.runner.TrackRunner;

import binding.Binding;

import main.MainBinding;

import params.Params;

/**
 * How a collage is drawn in one GL context: its height-to-width ratio, the textures of its
 * contents (textures), its bus bound to the collage's timeline, and the runner that draws its
 * layout's cells.
 */
public final class TrackState {
    public final TaggedHolder textures;
    public float ratio;
    /** The angle step of the cells' rounded corners, in radians. */
    public final float smoothness;
    public final MainBinding bus = new MainBinding();
    public Binding binding;
    public TrackRunner runner;

    public TrackState(TaggedHolder textures, float ratio, float smoothness) {
        this.textures = textures;
        this.ratio = ratio;
        this.smoothness = smoothness;
    }

    /** Draws the collage into the current GL surface: the background, then the cells. */
    public void update() {
        Params collage = bus.collage();
        if (collage == null) {
            return;
        }
        CanvasState canvas = collage.canvasState;
        GLES30.glClearColor(canvas.red(), canvas.green(), canvas.blue(), canvas.alpha());
        // The clear comes first, so the cells are drawn over a fresh background every frame.
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT);
        if (runner != null) {
            runner.draw();
        }
    }
}
