/*
 * Each constructor fills one field and leaves the other null, so totalDuration only works on an
 * instance built from Params.
 */
package lists;

import android.os.Handler;

import params.Params;

/**
 * An app class with one role per constructor. Built on a Handler it holds the encoder thread's
 * Handler, which EncoderSender sends to. Built on a collage it gives the length of its export.
 */
public class ItemList {
    public final Object handler;
    public final Params params;

    public ItemList(Handler handler) {
        this.handler = handler;
        this.params = null;
    }

    public ItemList(Params params) {
        this.handler = null;
        this.params = params;
    }

    /** In microseconds: as far as the videos' playing ranges reach. */
    public long totalDuration() {
        // Builds a new timeline.ItemList on each call rather than keeping one.
        return new timeline.ItemList(params).getDuration();
    }
}
