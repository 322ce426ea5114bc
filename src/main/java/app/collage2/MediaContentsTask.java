/*
 * Packs a media contents callback and its list into a Runnable, so the list reaches the callback
 * whenever the task is run.
 */
package app.collage2;

import app.callback.MediaContentsCallback;

import java.util.List;

/**
 * Passes the stored list reference itself, so changes made to it before run are seen.
 */
public final class MediaContentsTask implements Runnable {
    public final MediaContentsCallback callback;
    public final List items;

    @Override
    public final void run() {
        // A null callback fails here with NullPointerException, not at construction.
        this.callback.invoke(this.items);
    }

    public MediaContentsTask(MediaContentsCallback callback, List items) {
        super();
        this.callback = callback;
        this.items = items;
    }
}
