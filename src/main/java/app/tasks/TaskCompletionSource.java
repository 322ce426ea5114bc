/*
 * Owns a task and completes it at most once. Unlike Task.setResult and setException, these methods
 * return false instead of throwing when the task is already complete.
 */
package app.tasks;

/**
 * Used to create a {@link Task} that can be completed or failed manually.
 */
public final class TaskCompletionSource<ResultT> {
    public final Task<ResultT> task = new Task<>();

    public final boolean trySetException(Exception e) {
        boolean completedNow;
        // The check and the set happen under the task's own lock, so when this races with another
        // completion call only one of them wins.
        synchronized (task.lock) {
            if (task.completed) {
                completedNow = false;
            } else {
                task.completed = true;
                task.exception = e;
                completedNow = true;
            }
        }
        // The flush runs outside the lock, and only for the call that completed the task.
        if (completedNow) {
            task.listenerQueue.flush(task);
        }
        return completedNow;
    }

    public final boolean trySetResult(ResultT t) {
        boolean completedNow;
        synchronized (task.lock) {
            if (task.completed) {
                completedNow = false;
            } else {
                task.completed = true;
                task.result = t;
                completedNow = true;
            }
        }
        if (completedNow) {
            task.listenerQueue.flush(task);
        }
        return completedNow;
    }
}
