/*
 * Forwards each pan delta unchanged to the controller's handler.translateBy, looking the handler
 * up at every call.
 */
package app.video.gesture;

import app.touch.PanListener;

public final class PrimaryTranslator
        implements PanListener {

    public final GestureController controller;

    public PrimaryTranslator(
            GestureController controller, int ignoredDummy) {
        this.controller = controller;
    }

    @Override
    public void onPan(float dX, float dY) {
        controller.handler.translateBy(dX, dY);
    }
}
