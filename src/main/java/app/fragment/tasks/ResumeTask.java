package app.fragment.tasks;

import androidx.fragment.app.MultiRoleHelper;

import app.events.EventQueue;

/**
 * EventQueue for this fragment manager and owner thread, with nothing added.
 */
public final class ResumeTask extends EventQueue {
    public ResumeTask(MultiRoleHelper fragmentManager, Thread ownerThread) {
        super(fragmentManager, ownerThread);
    }
}
