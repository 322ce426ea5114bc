// Stand-in for Crashlytics' deferred close-session call to the native component.
package app.crashlytics.events;

import app.crashlytics.session.NativeBridge;

import events.EventPayload;
import events.Events;

public class SessionIdEvent implements Events.Listener<NativeBridge> {
    private final String sessionId;

    public SessionIdEvent(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void onEvent(EventPayload<NativeBridge> payload) {
        payload.get().closeSession(sessionId);
    }
}
