// Stand-in for the Google Mobile Ads SDK's shared executor.
package app.ads;

import java.util.concurrent.Executors;

public class AdExecutors {
    public static final ListeningExecutor shared = new ListeningExecutor(Executors.newCachedThreadPool());
}
