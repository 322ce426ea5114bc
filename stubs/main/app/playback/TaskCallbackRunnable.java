// Stand-in for the Google Mobile Ads SDK's task callbacks: a failed input fails the task; a done task goes to its handler.
package app.playback;

import app.ads.AdRequestBuilder;
import app.ads.ListenableTask;
import app.ads.NamedTask;
import app.ads.TaskResultHandler;

public class TaskCallbackRunnable implements Runnable {
    private final AdRequestBuilder builder;
    private final NamedTask task;
    private final TaskResultHandler handler;

    public TaskCallbackRunnable(AdRequestBuilder builder, NamedTask task) {
        this.builder = builder;
        this.task = task;
        this.handler = null;
    }

    public TaskCallbackRunnable(NamedTask task, TaskResultHandler handler) {
        this.builder = null;
        this.task = task;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler != null) {
            handler.handle();
            return;
        }
        ListenableTask output = (ListenableTask) builder.output;
        output.addListener(() -> task.copyFrom(output), Runnable::run);
    }
}
