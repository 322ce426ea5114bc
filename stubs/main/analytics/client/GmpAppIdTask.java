// Stand-in for a measurement SDK task on the client's executor; the stand-in keeps no IDs, so a waiter gets null.
package analytics.client;

public class GmpAppIdTask implements Runnable {
    private final MeasurementClient client;
    private final ResultWaiter waiter;
    private final Object argument;

    public GmpAppIdTask(MeasurementClient client, ResultWaiter waiter) {
        this.client = client;
        this.waiter = waiter;
        this.argument = null;
    }

    public GmpAppIdTask(MeasurementClient client, String argument) {
        this.client = client;
        this.waiter = null;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (waiter == null) {
            android.util.Log.i("FA", "GmpAppIdTask: " + argument);
            return;
        }
        waiter.put(null);
    }
}
