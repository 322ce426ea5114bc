/*
 * Forwards only allow-listed bus events, sending just the name under the key events with code 2;
 * origin, parameters and timestamp are not sent.
 */
package app.analytics;

import android.os.Bundle;


import measurement.EventBus;

import naming.EventNames;

import reporting.BackendSink;

public final class EventForwarder
                implements EventBus.Listener{

    public final EventFilter filter;

    public EventForwarder(EventFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onEvent(
            String origin,
            String eventName,
            Bundle bundle,
            long timestampInMillis) {
        if (!filter.allowedNames.contains(eventName)) {
            return;
        }
        Bundle event = new Bundle();
        // A null translation falls back to the raw name, so the value put is non-null whenever
        // eventName is.
        String translatedName = EventNames.translate(eventName);
        event.putString("events", translatedName != null ? translatedName : eventName);
        ((BackendSink) filter.sink).send(2, event);
    }
}
