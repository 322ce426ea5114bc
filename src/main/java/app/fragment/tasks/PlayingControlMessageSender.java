/*
 * An EventQueue whose one addition sends a PairCallback under a fixed code. It goes through the
 * static EventQueue.dispatch, the same call SendExtensions.send makes. dispatchValue is a second
 * entry point to that same send.
 */
package app.fragment.tasks;

import androidx.fragment.app.MultiRoleHelper;

import app.events.EventQueue;
import app.callback.PairCallback;

public final class PlayingControlMessageSender extends EventQueue {
    public PlayingControlMessageSender(MultiRoleHelper hub, Thread ownerThread) {
        super(hub, ownerThread);
    }

    public final void sendMessage(PairCallback message) {
        // Only the message varies; code 3006, 12 and the null slots are fixed.
        EventQueue.dispatch(this, 3006, message, null, null, 12, null);
    }

    /** sendMessage under the name the collage view uses. */
    public final void dispatchValue(PairCallback message) {
        sendMessage(message);
    }
}
