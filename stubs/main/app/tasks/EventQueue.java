// Stand-in for Play Services Tasks' listener queue: listeners wait until the task completes, then each runs once.
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public class EventQueue {
    private final Object lock = new Object();
    private final Queue<OnCompleteListener> queue;

    public EventQueue(int kind) {
        queue = new ArrayDeque<>();
    }

    public void enqueue(OnCompleteListener listener) {
        synchronized (lock) {
            queue.add(listener);
        }
    }

    public void flush(Task task) {
        while (true) {
            OnCompleteListener listener;
            synchronized (lock) {
                listener = queue.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(task);
        }
    }
}
