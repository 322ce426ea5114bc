package app.fragment.tasks;

import androidx.fragment.app.j0_2;

import app.events.EventQueue;

/**
 * EventQueue for this fragment manager and owner thread, with nothing added.
 */
public final class StopTask extends EventQueue {
    public StopTask(j0_2 fragmentManager, Thread ownerThread) {
        super(fragmentManager, ownerThread);
    }
}
