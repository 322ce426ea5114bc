// Stand-in for a Google Mobile Ads SDK internal refresh task; the SDK's refresh is not rebuilt, so it does nothing.
package adtasks;

public class RefreshTask implements Runnable {
    public final Object owner;

    public RefreshTask(Object owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
