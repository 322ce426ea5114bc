/*
 * Each invalidate adds a FrameEvent(0) to the queue, so several calls before a draw queue several
 * events, and reset clears them all. prepare readies the tracks before asking for a frame, while
 * start only asks.
 */
package rendering;

import app.event.FrameEvent;
import app.event.FrameQueue;

import media.MediaController;

/**
 * The collage view's drawing as the collage thread's handlers drive it: state is the
 * TrackState; invalidate() asks the playback loop, through eventQueue, to draw and show the
 * frame again. Without an eventQueue (no surface yet, or an export) nothing is asked.
 */
public final class CollageRenderer {
    public final MediaController handle;
    public Object state;
    /**
     * Set from outside. While it is null, invalidate and reset do nothing.
     */
    public FrameQueue eventQueue;

    public CollageRenderer(MediaController handle, Object state) {
        this.handle = handle;
        this.state = state;
    }

    public void invalidate() {
        // Read once into a local, so the field changing between the null check and the use cannot
        // cause a null dereference.
        FrameQueue queue = eventQueue;
        if (queue != null) {
            queue.events.add(new FrameEvent(0));
        }
    }

    /** Drops the frames asked for before. */
    public void reset() {
        FrameQueue queue = eventQueue;
        if (queue != null) {
            queue.events.clear();
        }
    }

    /** Gives the videos in the cells their players, and asks for the frame. */
    public void prepare() {
        handle.prepareTracks();
        invalidate();
    }

    public void start() {
        invalidate();
    }
}
