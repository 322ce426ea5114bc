// Stand-in for a measurement SDK task on the client's executor; the stand-in keeps no IDs, so a waiter gets null.
package analytics.client;

public class ScreenNameTask implements Runnable {
    private final MeasurementClient client;
    private final ResultWaiter waiter;

    public ScreenNameTask(MeasurementClient client, ResultWaiter waiter) {
        this.client = client;
        this.waiter = waiter;
    }

    @Override
    public void run() {
        waiter.put(null);
    }
}
