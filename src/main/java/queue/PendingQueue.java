/*
 * Narrows BoundedQueue's peek to Frame. Anything else stored makes peek throw ClassCastException.
 */
package queue;

import codec.Frame;

import collection.BoundedQueue;

/**
 * The decoder's queue of held output buffers.
 */
public class PendingQueue extends BoundedQueue {
    public PendingQueue(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public Frame peek() {
        return (Frame) super.peek();
    }
}
