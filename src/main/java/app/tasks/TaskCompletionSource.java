package app.tasks;

/**
 * Used to create a {@link Task} that can be completed or failed manually.
 */
public final class TaskCompletionSource<ResultT> {
    public final Task<ResultT> task = new Task<>();

    /**
     * Fails the task only if it has not already completed, and returns whether this call completed
     * it. Only that call flushes listeners, outside the lock.
     */
    public final boolean trySetException(Exception e) {
        boolean z;
        Task<ResultT> task = this.task;
        synchronized (task.lock) {
            if (task.completed) {
                z = false;
            } else {
                task.completed = true;
                task.exception = e;
                z = true;
            }
        }
        if (z) {
            task.listenerQueue.flush(task);
        }
        return z;
    }

    /**
     * Same rules for a result. After any completion, including a failure, this returns false and
     * changes nothing.
     */
    public final boolean trySetResult(ResultT t) {
        boolean z;
        Task<ResultT> task = this.task;
        synchronized (task.lock) {
            if (task.completed) {
                z = false;
            } else {
                task.completed = true;
                task.result = t;
                z = true;
            }
        }
        if (z) {
            task.listenerQueue.flush(task);
        }
        return z;
    }
}
