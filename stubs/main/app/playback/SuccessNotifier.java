// Stand-in for Play Services Tasks' listener runnable: calls the dispatcher's listener on its executor.
package app.playback;

import app.tasks.ListenerDispatcher;
import app.tasks.Task;

public class SuccessNotifier implements Runnable {
    private final ListenerDispatcher dispatcher;
    private final Task task;

    public SuccessNotifier(ListenerDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (dispatcher.lock) {
            if (dispatcher.listener != null) {
                ((app.tasks.OnSuccessListener) dispatcher.listener).onSuccess(task.getResult());
            }
        }
    }
}
