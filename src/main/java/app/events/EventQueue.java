/*
 * Every send funnels into the three-argument form, which hands what, obj and extra to the hub. The
 * shorter forms pass null for whatever they leave out. thread records the owner but is not read by
 * these methods.
 */
package app.events;

import androidx.fragment.app.MultiRoleHelper;

/**
 * Sends messages to the collage thread through its hub. Any thread may send; the messages are
 * handled on the owner thread in the order they were sent.
 */
public class EventQueue {
    public final MultiRoleHelper hub;
    public final Thread thread;

    public EventQueue(MultiRoleHelper hub, Thread ownerThread) {
        this.hub = hub;
        this.thread = ownerThread;
    }

    public final void send(int what) {
        send(what, null, null);
    }

    public final void send(int what, Object obj) {
        send(what, obj, null);
    }

    public final void send(int what, Object obj, Object extra) {
        hub.deliver(what, obj, extra);
    }

    /**
     * The call as the Java callers spell it: the bits of mask mark the values left out (2 obj, 4
     * extra, 8 the unused fourth), which are then null.
     */
    public static void dispatch(EventQueue queue, int what, Object obj, Object extra, Object unused, int mask,
            Object marker) {
        // For example, mask 6 sends what with obj and extra both null, whatever was passed; unused
        // and marker are never read.
        queue.send(what, (mask & 2) != 0 ? null : obj, (mask & 4) != 0 ? null : extra);
    }
}
