/*
 * Wraps a non-blocking, thread-safe queue, so producer and consumer threads can offer and poll
 * frame events without locks.
 */
package app.event;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The frames waiting to be drawn and shown on the collage thread's surface.
 */
public final class FrameQueue {
    public final ConcurrentLinkedQueue<FrameEvent> events = new ConcurrentLinkedQueue<>();
}
