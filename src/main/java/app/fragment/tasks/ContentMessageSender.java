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
public final class ContentMessageSender extends EventQueue {
    public ContentMessageSender(MultiRoleHelper hub, Thread ownerThread) {
        super(hub, ownerThread);
    }
}
