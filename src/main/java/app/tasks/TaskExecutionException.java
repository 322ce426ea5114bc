package app.tasks;

/**
 * Thrown when the result of a failed task is requested.
 */
public class TaskExecutionException extends TaskException {
    /**
     * Wraps the exception the task failed with, as thrown by getResult.
     */
    public TaskExecutionException(Throwable cause) {
        super(cause);
    }
}
