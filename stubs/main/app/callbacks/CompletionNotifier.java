// Stand-in for Play Services Tasks' listener runnable: calls the dispatcher's listener on its executor.
package app.callbacks;

import app.tasks.ListenerDispatcher;
import app.tasks.Task;

public class CompletionNotifier implements Runnable {
    private final ListenerDispatcher dispatcher;
    private final Task task;

    public CompletionNotifier(ListenerDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (dispatcher.lock) {
            if (dispatcher.listener != null) {
                ((app.ads.CompletionCallback) dispatcher.listener).onComplete(task);
            }
        }
    }
}
