// Stand-in for Play Services Tasks' RuntimeExecutionException base.
package app.tasks;

public class TaskException extends RuntimeException {
    public TaskException(Throwable cause) {
        super(cause);
    }
}
