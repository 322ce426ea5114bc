// Stand-in for the measurement SDK's result receiver: the caller waits a bounded time for a String.
package analytics.client;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ResultWaiter {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile String result;

    public void put(String value) {
        result = value;
        latch.countDown();
    }

    /** The result, or null when none came within the time. */
    public String awaitString(long timeoutMs) {
        try {
            latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}
