// Stand-in for the Google Mobile Ads SDK's default task factory.
package app.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class DefaultTaskFactory extends TaskFactory {
    public DefaultTaskFactory(Executor executor, ScheduledExecutorService scheduler) {
        super(executor, scheduler);
    }
}
