// Stand-in for Play Services Tasks' listener runnable: calls the dispatcher's listener on its executor.
package app.ads;

import app.tasks.ListenerDispatcher;
import app.tasks.Task;

public class FailureNotifier implements Runnable {
    private final ListenerDispatcher dispatcher;
    private final Task task;

    public FailureNotifier(ListenerDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (dispatcher.lock) {
            if (dispatcher.listener != null) {
                ((app.tasks.OnFailureListener) dispatcher.listener).onFailure(task.exception);
            }
        }
    }
}
