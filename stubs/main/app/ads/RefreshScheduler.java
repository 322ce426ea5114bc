// Stand-in for a Google Mobile Ads SDK internal scheduler: the executor refreshes run on.
package app.ads;

import java.util.concurrent.Executor;

public class RefreshScheduler {
    public final Executor executor;

    public RefreshScheduler(Executor executor) {
        this.executor = executor;
    }
}
