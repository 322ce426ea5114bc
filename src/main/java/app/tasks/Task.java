package app.tasks;

import java.util.concurrent.Executor;


/**
 * Represents an asynchronous operation.
 */
public final class Task<ResultT> {
    /**
     * completed, result and exception are accessed under lock. completed never goes back to false,
     * and a non-null exception marks failure.
     */
    public boolean  completed;
    public final    Object lock = new Object();
    /**
     * Holds listeners until completion; each flush is done outside lock.
     */
    public final    EventQueue listenerQueue = new EventQueue(1);
    public ResultT  result;
    public Exception exception;

    /**
     * Adds a listener that is called if the Task completes successfully.
     * The listener will be triggered with the result of a successful Task. It will be invoked on the
     * given executor. If the task has already completed when this method is called, the listeners
     * are notified right away.
     */
    public final Task addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        // Enqueue before flushing so a listener added after completion still runs.
        listenerQueue.enqueue(new ListenerDispatcher<>(executor, listener));
        notifyListeners();
        return this;
    }

    /**
     * Gets the result of the Task, if it has already completed.
     * @return the result of the operation
     * @throws IllegalStateException if the Task has not yet completed
     * @throws TaskExecutionException if the Task completed unsuccessfully
     */
    public final ResultT getResult() {
        synchronized (lock) {
            if (!completed) {
                throw new IllegalStateException("Task is not yet complete");
            }
            // A null exception counts as success even when result is null.
            Exception exception = this.exception;
            if (exception != null) {
                throw new TaskExecutionException(exception);
            }
           return result;
        }
    }

    /**
     * Returns true if the Task has completed successfully.
     */
    public final boolean isSuccessful() {
        boolean successful;
        synchronized (lock) {
            successful = false;
            if (completed && exception == null) {
                successful = true;
            }
        }
        return successful;
    }

    /**
     * Unlike TaskCompletionSource.trySetException, a second completion throws. A null e leaves the
     * task successful with a null result.
     */
    public final void setException(Exception e) {
        synchronized (lock) {
            if (!completed) {
                completed = true;
                exception = e;
            } else {
                throw new IllegalStateException("Task is already complete");
            }
        }
        // Flushed outside lock, so listeners never run while it is held.
        listenerQueue.flush(this);
    }

    public final void setResult(ResultT r) {
        synchronized (lock) {
            if (!completed) {
                completed = true;
                result = r;
            } else {
                throw new IllegalStateException("Task is already complete");
            }
        }
        listenerQueue.flush(this);
    }

    public final void notifyListeners() {
        synchronized (lock) {
            if (!completed) {
                return;
            }
        }
        listenerQueue.flush(this);
    }
}
