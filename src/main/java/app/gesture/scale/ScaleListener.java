/*
 * Only stores the PrimaryTranslator given at construction; any scaling happens through that
 * translator.
 */
package app.gesture.scale;

import app.video.gesture.PrimaryTranslator;

/**
 * Where a pinch goes: translator's gesture controller scales the picture.
 */
public final class ScaleListener {
    public final PrimaryTranslator translator;

    public ScaleListener(PrimaryTranslator translator) {
        this.translator = translator;
    }
}
