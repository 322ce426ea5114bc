package app.fragment.tasks;

import androidx.fragment.app.j0_2;

import app.events.EventQueue;

/**
 * EventQueue for this fragment manager and owner thread, with nothing added.
 */
public final class ViewMessageSender extends EventQueue {
    public ViewMessageSender(j0_2 hub, Thread ownerThread) {
        super(hub, ownerThread);
    }
}
