/*
 * Bus listener created by ParamsForwarder. It reaches the destination sink back through that
 * holder and sends each event that passes its checks as a new Bundle with code 3.
 */
package app.analytics;

import android.os.Bundle;

import measurement.EventBus;

import reporting.BackendSink;

/**
 * Forwards every bus event with its timestamp and parameters, except null or "crash" origins
 * and reserved event names.
 */
public final class CrashSafeForwarder
        implements EventBus.Listener {
    /**
     * Read on every event rather than copied at construction, so the sink is looked up through the
     * holder each time.
     */
    public final ParamsForwarder holder;

    public CrashSafeForwarder(ParamsForwarder holder) {
        this.holder = holder;
    }

    @Override
    public void onEvent(
            String origin, String eventName,
            Bundle bundle,
            long timestampInMillis) {
        // Origin is tested for null before equals, so the string comparison never sees null.
        if (origin == null ||
                origin.equals("crash") ||
                ReservedEvents.NAMES.contains(eventName)) {
            return;
        }
        Bundle event = new Bundle();
        event.putString("name", eventName);
        event.putLong("timestampInMillis", timestampInMillis);
        // The caller's Bundle is nested as is under the params key; the holder's sink must be a
        // BackendSink or the cast below throws ClassCastException.
        event.putBundle("params", bundle);
        ((BackendSink) holder.sink).send(3, event);
    }
}
