// Stand-in for Crashlytics' deferred native-component registration: the bridge delegates to the component once it is there.
package app.crashlytics.registry;

import app.crashlytics.session.DeferredNativeBridge;
import app.crashlytics.session.NativeBridge;

import events.EventPayload;
import events.Events;

public class SessionRegistrar implements Events.Listener<NativeBridge> {
    private final DeferredNativeBridge bridge;

    public SessionRegistrar(DeferredNativeBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onEvent(EventPayload<NativeBridge> payload) {
        bridge.delegate.set(payload.get());
    }
}
