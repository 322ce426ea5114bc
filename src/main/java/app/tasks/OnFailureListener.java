package app.tasks;

/**
 * An interface to be notified if a task does not succeed.
 */
public interface OnFailureListener {
    /**
     * Called when the task fails.
     * @param e an exception describing the failure
     */
    void onFailure(Exception e);
}
