/*
 * Maps a view MotionEvent into the collage's GL space and passes it to the handler chosen by the
 * cell's CellMode. The event is first flipped so that y grows upward, then scaled and offset by
 * the Sampler in viewState.state. Each step transforms the event in place through the shared
 * scratch matrix.
 */
package app.touch2;

import android.graphics.Matrix;
import android.view.MotionEvent;

import kotlin.NoWhenBranchMatchedException;
import app.events.EventBus;
import app.model.Size2;
import app.playback.PlaybackController;
import app.render.Sampler;
import app.texture.ConfiguredSlot;
import app.ui.CellMode;

public final class TouchRouter implements TouchHandler {
    public final TouchHandler panHandler;
    public final TouchHandler unimplementedHandler;
    public final TouchHandler multiTouchHandler;
    public final ConfiguredSlot collageContext;

    public TouchRouter(ConfiguredSlot collageContext, EventBus events) {
        this.collageContext = collageContext;

        panHandler = new PanTouchHandler(collageContext, events);
        unimplementedHandler = new UnimplementedTouchHandler(collageContext, events);
        multiTouchHandler = new PointerTouchHandler(collageContext, events);
    }

    @Override
    public void handle(MotionEvent event) {
        // Flip Y-axis to match OpenGL coordinate system
        PlaybackController viewState = this.collageContext.viewState;

        float height = ((Size2) viewState.target).height;

        // The two steps together give y' = height - y; with height 1000, y = 200 becomes 800.
        Matrix flipYMatrix = TouchMatrices.scratchMatrix;
        flipYMatrix.reset();
        flipYMatrix.setScale(1, -1);
        event.transform(flipYMatrix);

        flipYMatrix.setScale(1, 1);
        flipYMatrix.setTranslate(0, height);
        event.transform(flipYMatrix);

        // Remap view-space back to normalized GL coords
        Sampler glMatrix = (Sampler) viewState.state;

        Matrix viewToGlMatrix = TouchMatrices.scratchMatrix;
        viewToGlMatrix.reset();

        // Each point maps to x / scaleX - offsetX and y / scaleY - offsetY, because the translate
        // is posted after the scale.
        viewToGlMatrix.postScale(
                1f / glMatrix.scaleX,
                1f / glMatrix.scaleY
        );
        viewToGlMatrix.postTranslate(
                -glMatrix.offsetX,
                -glMatrix.offsetY
        );
        event.transform(viewToGlMatrix);

        // Dispatch the event to the handler for the current mode
        TouchHandler handler;
        // Ordinal 0 goes to pan, 1 to the throwing handler, 2 to pointer gestures, and any other
        // ordinal throws NoWhenBranchMatchedException.
        int ordinal = ((CellMode) viewState.source).ordinal();
        if (ordinal == 0) {
            handler = this.panHandler;
        } else if (ordinal == 1) {
            handler = this.unimplementedHandler;
        } else if (ordinal == 2) {
            handler = this.multiTouchHandler;
        } else {
            throw new NoWhenBranchMatchedException();
        }

        // If the handler throws, the recycle below is skipped.
        handler.handle(event);

        // Return the object back to the pool
        event.recycle();
    }
}
