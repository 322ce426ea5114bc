package app.tasks;

/**
 * An interface to be notified when an asynchronous operation completes.
 * @param <ResultT> the type of the result from the operation
 */
public interface OnCompleteListener<ResultT> {
    /**
     * Called when the asynchronous operation completes.
     * @param task the completed task containing the result of the operation
     */
    void onComplete(Task task);
}
