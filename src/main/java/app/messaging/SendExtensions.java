/*
 * A static forwarder: every argument goes unchanged, in the same order, to EventQueue.dispatch.
 */
package app.messaging;

import app.events.EventQueue;

public final class SendExtensions {
    private SendExtensions() {
    }

    public static void send(EventQueue queue, int what, Object obj, Object extra, Object unused, int mask,
            Object marker) {
        EventQueue.dispatch(queue, what, obj, extra, unused, mask, marker);
    }
}
