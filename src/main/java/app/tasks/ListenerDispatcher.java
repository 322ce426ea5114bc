/*
 * Holds one listener and the executor it runs on. When a task completes, the mode set by the
 * constructor decides whether to notify on success only, on failure only, or always. The matching
 * notifier runnable, holding this dispatcher and the task, is then handed to the executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

import app.ads.CompletionCallback;
import app.ads.FailureNotifier;
import app.playback.SuccessNotifier;

/**
 * Forwards the completion of a task to one listener
 * on a particular {@link Executor}.
 */
public final class ListenerDispatcher<ResultT> implements OnCompleteListener<ResultT> {
    public final    Executor executor;
    /**
     * Guards the null check on listener that runs before any notifier is posted.
     */
    public final    Object   lock = new Object();

    public final Object listener;
    // 0: completion listener, 1: failure listener, 2: success listener
    public final int mode;

    /**
     * Mode 0 notifies on every completion, whether it succeeded or failed.
     */
    public ListenerDispatcher(Executor executor, CompletionCallback listener) {
        mode = 0;
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Mode 1 notifies only when the task did not succeed.
     */
    public ListenerDispatcher(Executor executor, OnFailureListener listener) {
        mode = 1;
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Mode 2 notifies only when the task succeeded.
     */
    public ListenerDispatcher(Executor executor, OnSuccessListener listener) {
        mode = 2;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        // The task itself is passed to the notifier, and the listener is called only when the
        // executor runs that runnable.
        switch (mode) {
            case 2:
                if (task.isSuccessful()) {
                    synchronized (lock) {
                        // A null listener leaves nothing to notify, so no runnable is posted.
                        if (listener == null) {
                            return;
                        }
                    }
                    executor.execute(new SuccessNotifier(this, task));
                }
                return;
            case 1:
                if (!task.isSuccessful()) {
                    synchronized (lock) {
                        if (listener == null) {
                            return;
                        }
                    }

                    executor.execute(new FailureNotifier(this, task));
                    return;
                }
                return;
            case 0:
                synchronized (lock) {
                    if (listener == null) {
                        return;
                    }
                }
                executor.execute(new app.callbacks.CompletionNotifier(this, task));
                return;
            // The constructors set mode only to 0, 1 or 2, so this branch is not reached.
            default:
                return;
        }
    }
}
