/*
 * Passes the hub and the owner thread straight to EventQueue; sending and dispatching are
 * inherited unchanged.
 */
package app.fragment.tasks;

import androidx.fragment.app.MultiRoleHelper;

import app.events.EventQueue;

/**
 * EventQueue for this fragment manager and owner thread, with nothing added.
 */
public final class LayoutMessageSender extends EventQueue {
    public LayoutMessageSender(MultiRoleHelper hub, Thread ownerThread) {
        super(hub, ownerThread);
    }
}
