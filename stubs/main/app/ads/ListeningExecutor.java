// Stand-in for Guava's ListeningExecutorService copy in the Google Mobile Ads SDK: runs on a given executor.
package app.ads;

import java.util.concurrent.Executor;

/**
 * Executor only; no submit or shutdown.
 */
public class ListeningExecutor implements Executor {
    private final Executor delegate;

    public ListeningExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
