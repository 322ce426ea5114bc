package app.fragment.tasks;

import androidx.fragment.app.j0_2;

import app.events.EventQueue;

/**
 * EventQueue for this fragment manager and owner thread, with nothing added.
 */
public final class BackgroundMessageSender extends EventQueue {
    public BackgroundMessageSender(j0_2 hub, Thread ownerThread) {
        super(hub, ownerThread);
    }
}
