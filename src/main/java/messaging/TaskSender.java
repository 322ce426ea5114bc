/*
 * Forwards all seven arguments unchanged, in order, to EventQueue.dispatch. It has no state and
 * cannot be instantiated.
 */
package messaging;

import app.events.EventQueue;

public final class TaskSender {
    private TaskSender() {
    }

    public static void send(EventQueue queue, int what, Object obj, Object extra, Object unused, int mask,
            Object marker) {
        EventQueue.dispatch(queue, what, obj, extra, unused, mask, marker);
    }
}
