/*
 * Holds a frame number fixed at construction and a time that is set afterwards.
 */
package app.event;

/**
 * A request to draw and show the collage's frame. The event with time -1 ends the collage
 * thread.
 */
public final class FrameEvent {
    public final int frame;
    public long time;

    public FrameEvent(int frame) {
        this.frame = frame;
    }
}
