/*
 * Turns gallery load start, finish and failure events into fires on three Signals, one per event.
 */
package app.collage.bridge;

import app.signal.Signal;
import gallery.listener.GalleryLoadListener;

public final class GalleryLoadSignals implements GalleryLoadListener {
    public final Signal started = new Signal();
    public final Signal failed = new Signal();
    public final Signal finished = new Signal();

    /** What the collage screen watches: the contents or their playing order changed. */
    public final Signal changes = finished;
    /**
     * changes, items and finished are one object, so firing it when loading finishes reaches
     * watchers under all three names.
     */
    public final Signal items = finished;

    @Override
    public void onLoadStarted() {
        started.fire();
    }

    @Override
    public void onLoadFinished() {
        finished.fire();
    }

    @Override
    public void onLoadFailed() {
        failed.fire();
    }
}
