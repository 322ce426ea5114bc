/*
 * A first-in first-out queue over an ArrayList: entries are appended at the end, and peek, remove,
 * poll and removeFirst all work on index 0.
 */
package collection;

import java.util.ArrayList;
import java.util.List;

/**
 * A first-in first-out queue that also takes null entries. Entries are added through items.
 */
public class BoundedQueue {
    public final List<Object> items;

    public BoundedQueue(int initialCapacity) {
        items = new ArrayList<>(initialCapacity);
    }

    public int size() {
        return items.size();
    }

    /**
     * The oldest entry, left in place; throws when the queue is empty.
     */
    public Object peek() {
        return items.get(0);
    }

    /**
     * Takes out the oldest entry; throws when the queue is empty.
     */
    public Object remove() {
        return items.remove(0);
    }

    /**
     * poll and removeFirst are the same as remove, so they too throw on an empty queue rather than
     * return null.
     */
    public Object poll() {
        return remove();
    }

    public Object removeFirst() {
        return remove();
    }
}
