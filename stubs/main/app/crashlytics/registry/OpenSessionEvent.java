// Stand-in for Crashlytics' deferred open-session call to the native component.
package app.crashlytics.registry;

import app.crashlytics.session.NativeBridge;
import app.device.ReportCallback;

import events.EventPayload;
import events.Events;

public class OpenSessionEvent implements Events.Listener<NativeBridge> {
    private final String sessionId;
    private final String timestamp;
    private final long startTime;
    private final ReportCallback callback;

    public OpenSessionEvent(String sessionId, String timestamp, long startTime, ReportCallback callback) {
        this.sessionId = sessionId;
        this.timestamp = timestamp;
        this.startTime = startTime;
        this.callback = callback;
    }

    @Override
    public void onEvent(EventPayload<NativeBridge> payload) {
        payload.get().openSession(sessionId, timestamp, startTime, callback);
    }
}
