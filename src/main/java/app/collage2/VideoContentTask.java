/*
 * Packs a video content callback and one item handle into a Runnable, so the handle reaches the
 * callback whenever the task is run.
 */
package app.collage2;

import callbacks.VideoContentCallback;

import media.ItemHandle;

/**
 * Delivers the stored item handle unchanged. The handle is not checked for null here.
 */
public final class VideoContentTask implements Runnable {
    public final VideoContentCallback callback;
    public final ItemHandle result;

    @Override
    public final void run() {
        // The fields are final, so repeated runs hand the same handle to the same callback.
        this.callback.onResult(this.result);
    }

    public VideoContentTask(VideoContentCallback callback, ItemHandle result) {
        super();
        this.callback = callback;
        this.result = result;
    }
}
