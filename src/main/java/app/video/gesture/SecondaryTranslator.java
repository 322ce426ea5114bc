/*
 * Behaves like PrimaryTranslator: every onPan passes dX and dY unchanged to
 * controller.handler.translateBy, read at call time.
 */
package app.video.gesture;

import app.touch.PanListener;

public final class SecondaryTranslator
        implements PanListener {

    @Override
    public void onPan(float dX, float dY) {
        controller.handler.translateBy(dX, dY);
    }

    public final GestureController controller;

    public SecondaryTranslator(
            GestureController controller, int ignoredDummy) {
        this.controller = controller;
    }
}
