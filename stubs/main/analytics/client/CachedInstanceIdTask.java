// Stand-in for a measurement SDK task on the client's executor; the stand-in keeps no IDs, so a waiter gets null.
package analytics.client;

import android.os.Bundle;

public class CachedInstanceIdTask implements Runnable {
    private final MeasurementClient client;
    private final ResultWaiter waiter;
    private final Object argument;

    public CachedInstanceIdTask(MeasurementClient client, ResultWaiter waiter) {
        this.client = client;
        this.waiter = waiter;
        this.argument = null;
    }

    public CachedInstanceIdTask(MeasurementClient client, Bundle argument) {
        this.client = client;
        this.waiter = null;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (waiter == null) {
            android.util.Log.i("FA", "CachedInstanceIdTask: " + argument);
            return;
        }
        waiter.put(null);
    }
}
