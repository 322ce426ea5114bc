/*
 * Handler that ignores its constructor arguments and throws NotImplementedError for every event,
 * so TouchRouter's ordinal-1 mode fails on the first touch.
 */
package app.touch2;

import android.view.MotionEvent;

import kotlin.NotImplementedError;
import app.events.EventBus;
import app.texture.ConfiguredSlot;

public final class UnimplementedTouchHandler implements TouchHandler {

    public UnimplementedTouchHandler(ConfiguredSlot collageContext, EventBus events) {}

    @Override
    public void handle(MotionEvent mapped) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
