/*
 * Passes the hub and the owner thread straight to EventQueue; every method is inherited unchanged.
 */
package app.fragment.tasks;

import androidx.fragment.app.MultiRoleHelper;

import app.events.EventQueue;

/**
 * EventQueue for this fragment manager and owner thread, with nothing added.
 */
public final class ViewMessageSender extends EventQueue {
    public ViewMessageSender(MultiRoleHelper hub, Thread ownerThread) {
        super(hub, ownerThread);
    }
}
