/*
 * Owns the allow-list and sink, and registers on the bus an EventForwarder that reads both on
 * every event.
 */
package app.analytics;

import connector.Analytics;

import java.util.HashSet;
import java.util.Set;

import measurement.EventBus;

public final class EventFilter {

    public final Analytics.Listener sink;

    public final Set<String> allowedNames;

    public EventFilter(
            EventBus bus, Analytics.Listener sink) {
        this.sink = sink;
        // Starts empty, so nothing is forwarded until names are added.
        allowedNames = new HashSet<>();
        bus.addListener(new EventForwarder(this));
    }
}
