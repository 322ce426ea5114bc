// Stand-in for the Google Mobile Ads SDK's task factory: its executor, scheduler and registry.
package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class TaskFactory {
    public final Executor executor;
    public final ScheduledExecutorService scheduler;
    public final TaskRegistry registry = new TaskRegistry();

    public TaskFactory(Executor executor, ScheduledExecutorService scheduler) {
        this.executor = executor;
        this.scheduler = scheduler;
    }
}
