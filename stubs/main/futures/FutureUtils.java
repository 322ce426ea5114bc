// Stand-in for Guava's MoreExecutors copy in the Google Mobile Ads SDK.
package futures;

import java.util.concurrent.ExecutionException;

import app.ads.FutureCallback;
import app.ads.ListenableTask;
import app.ads.ListeningExecutor;

public class FutureUtils {
    public static ListeningExecutor directExecutor() {
        return new ListeningExecutor(Runnable::run);
    }

    public static void addCallback(ListenableTask future, FutureCallback callback) {
        future.addListener(() -> {
            try {
                // Unchecked errors escape; Guava's addCallback passes them to onFailure.
                callback.onSuccess(future.getDone());
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
            }
        }, Runnable::run);
    }
}
