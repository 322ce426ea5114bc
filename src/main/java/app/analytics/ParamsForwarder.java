/*
 * Holds the sink and registers a CrashSafeForwarder that reaches the sink through this holder.
 */
package app.analytics;

import connector.Analytics;

import measurement.EventBus;

public final class ParamsForwarder {
    public final Analytics.Listener sink;

    public ParamsForwarder(EventBus bus, Analytics.Listener sink) {
        this.sink = sink;
        bus.addListener(new CrashSafeForwarder(this));
    }
}
