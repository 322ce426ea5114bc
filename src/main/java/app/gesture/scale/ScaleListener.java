package app.gesture.scale;

import app.video.gesture.PrimaryTranslator;

/**
 * Where a pinch goes: handler's gesture controller scales the picture.
 */
public final class ScaleListener {
    public final PrimaryTranslator handler;

    public ScaleListener(PrimaryTranslator handler) {
        this.handler = handler;
    }
}
