package app.fragment.tasks;

import androidx.fragment.app.MultiRoleHelper;

import app.events.EventQueue;

/**
 * EventQueue for this fragment manager and owner thread, with nothing added.
 */
public final class DestroyTask extends EventQueue {
    public DestroyTask(MultiRoleHelper fragmentManager, Thread ownerThread) {
        super(fragmentManager, ownerThread);
    }
}
