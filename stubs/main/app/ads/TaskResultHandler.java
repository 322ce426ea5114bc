// Stand-in for the Google Mobile Ads SDK's task result handler: logs a failed task.
package app.ads;

import android.util.Log;

import java.util.concurrent.ExecutionException;

public class TaskResultHandler {
    private final AdRequestBuilder builder;
    private final NamedTask task;

    public TaskResultHandler(AdRequestBuilder builder, NamedTask task) {
        this.builder = builder;
        this.task = task;
    }

    public void handle() {
        try {
            task.getDone();
        } catch (ExecutionException e) {
            Log.w("Ads", "Task " + task.name + " failed", e.getCause());
        }
    }
}
