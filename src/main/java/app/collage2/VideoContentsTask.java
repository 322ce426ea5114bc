/*
 * Packs a video contents callback and its list into a Runnable, so the list reaches the callback
 * whenever the task is run.
 */
package app.collage2;

import app.callback.VideoContentsCallback;

import java.util.List;

/**
 * Gives the callback the list reference held since construction, including any later changes.
 */
public final class VideoContentsTask implements Runnable {
    public final VideoContentsCallback callback;
    public final List items;

    @Override
    public final void run() {
        // A null callback fails here with NullPointerException, not at construction.
        this.callback.invoke(this.items);
    }

    public VideoContentsTask(VideoContentsCallback callback, List items) {
        super();
        this.callback = callback;
        this.items = items;
    }
}
