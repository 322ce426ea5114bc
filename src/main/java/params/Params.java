/*
 * One collage's editable state, as public mutable fields with a few accessor pairs. getResolution
 * and setResolution use the same size field as the canvas size, so setting a resolution replaces
 * size. timeline is built with this collage and is never replaced.
 */
package params;

import android.graphics.Color;

import app.canvas.CanvasState;
import app.model.Layout;
import app.model.Size2;

import media.ItemHandle;

import timeline.CollageTimeline;
import timeline.Timeline;

/**
 * A collage: its layout with the cells' contents, its size in pixels (the view's canvas while
 * editing, the chosen resolution for export), its background, the camera video played after the
 * cells' videos (cameraContent), and its timeline.
 */
public final class Params {
    public Layout layout;
    /**
     * Starts at 1 by 1 rather than null.
     */
    public Size2 size = new Size2(1, 1);
    public ItemHandle cameraContent;
    public CanvasState canvasState = new CanvasState(Color.WHITE);
    public final Timeline timeline = new CollageTimeline(this);

    public ItemHandle getCameraContent() {
        return cameraContent;
    }

    public void setCameraContent(ItemHandle content) {
        cameraContent = content;
    }

    /** The export's size, set on the collage handed out by createParams(). */
    public Size2 getResolution() {
        return size;
    }

    public void setResolution(Size2 resolution) {
        size = resolution;
    }
}
