/*
 * Implements MeasurementApi by forwarding each call to a MeasurementClient. Plain reads call the
 * client directly on the caller's thread. Writes are queued as tasks on the client's executor and
 * return at once. Getters that need a value from that executor block on a ResultWaiter with a
 * timeout, so the caller waits at most that long.
 */
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import analytics.MeasurementApi;
import analytics.client.AppInstanceIdTask;
import analytics.client.CachedInstanceIdTask;
import analytics.client.GmpAppIdTask;
import analytics.client.LogEventTask;
import analytics.client.MeasurementClient;
import analytics.client.ResultWaiter;
import analytics.client.ScreenNameTask;

public final class AppMeasurementBinder implements MeasurementApi {

    /**
     * Client that runs the calls.
     */
    public final MeasurementClient service;

    public AppMeasurementBinder(MeasurementClient service) {
        this.service = service;
    }

    /**
     * Logs an event.
     */
    @Override
    public void logEventInternal(String packageName, String name, Bundle bundle) {
        // Runs on the caller's thread, unlike logEvent, which only queues a task.
        service.logEvent(packageName, name, bundle, true, true, null);
    }

    @Override
    public void logEvent(String origin, String name, Bundle bundle) {
        // Returns before the event is logged; the task runs later on the client's executor.
        service.executor.execute(new LogEventTask(service, origin, name, bundle));
    }

    @Override
    public List<Bundle> getConditionalUserProperties(final String origin, final String name) {
        return service.getConditionalUserProperties(origin, name);
    }

    @Override
    public Map<String, Object> getUserProperties(final String packageName, final String packageNameAgain, final boolean dataOnly) {
        return service.getUserProperties(packageName, packageNameAgain, dataOnly);
    }

    @Override
    public void setConditionalUserProperty(final Bundle bundle) {
        // Queued as a task, so the property is not yet set when this returns.
        service.executor.execute(new CachedInstanceIdTask(service, bundle));
    }

    @Override
    public void clearConditionalUserProperty(final String name) {
        // Queued on the executor like the other writes and not awaited.
        service.executor.execute(new GmpAppIdTask(service, name));
    }

    @Override
    public int getMaxUserProperties(final String packageName) {
        return service.getMaxUserProperties(packageName);
    }

    @Override
    public String getAppInstanceId() {
        ResultWaiter waiter = new ResultWaiter();
        service.executor.execute(new AppInstanceIdTask(service, waiter));
        // The task fills the waiter on the executor thread; the caller blocks for at most 500 ms.
        return waiter.awaitString(500L);
    }

    @Override
    public String getCachedAppInstanceId() {
        ResultWaiter waiter = new ResultWaiter();
        service.executor.execute(new CachedInstanceIdTask(service, waiter));
        // The cached lookup waits at most 50 ms, a tenth of what the other getters allow.
        return waiter.awaitString(50L);
    }

    @Override
    public String getGmpAppId() {
        ResultWaiter waiter = new ResultWaiter();
        service.executor.execute(new GmpAppIdTask(service, waiter));
        return waiter.awaitString(500L);
    }

    @Override
    public String getCurrentScreenName() {
        ResultWaiter waiter = new ResultWaiter();
        service.executor.execute(new ScreenNameTask(service, waiter));
        return waiter.awaitString(500L);
    }

    @Override
    public long getLastEventTimestamp() {
        return service.getLastEventTimestamp();
    }

    @Override
    public void deleteUserProperty(String name) {
        // Removal is queued and not awaited, so a read made right after may still see the
        // property.
        service.executor.execute(new AppInstanceIdTask(service, name));
    }

}
