package app.video.gesture;

import app.touch.PanListener;

/**
 * Passes each pan delta straight to the controller's handler as a translation.
 */
public final class SecondaryTranslator
        implements PanListener {

    @Override
    public void onPan(float oF, float second) {
        controller.handler.translateBy(oF, second);
    }

    public final GestureController controller;

    public SecondaryTranslator(
            GestureController controller, int ignoredDummy) {
        this.controller = controller;
    }
}
