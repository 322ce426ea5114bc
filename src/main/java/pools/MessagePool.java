/*
 * obtain takes from the free deque or makes a new CollageMessage. recycle clears a message and
 * keeps it only while fewer than maxSize are stored. Both methods lock the pool.
 */
package pools;

import java.util.ArrayDeque;

import messages.CollageMessage;

/**
 * Keeps up to maxSize recycled messages for reuse. Thread-safe: messages are obtained on one
 * thread and recycled on another.
 */
public final class MessagePool<T extends CollageMessage> {
    public final int maxSize;
    public final ArrayDeque<T> free = new ArrayDeque<>();

    public MessagePool(int maxSize) {
        this.maxSize = maxSize;
    }

    @SuppressWarnings("unchecked")
    public synchronized T obtain() {
        T message = free.poll();
        return message != null ? message : (T) new CollageMessage();
    }

    public synchronized void recycle(T message) {
        // Cleared even when it is then dropped, so a dropped message holds no references either.
        message.set(0, null, null);
        // With a maxSize of 0 nothing is ever kept, and obtain always allocates.
        if (free.size() < maxSize) {
            free.add(message);
        }
    }
}
