/*
 * Forwards each AdStateListener event to the listener set held by the p2_2 base. Each event method
 * wraps its argument in an action object and hands it to V.
 */
package app.ads;

import java.util.Set;

public final class CallbackSetNotifier extends com.google.android.gms.internal.ads.p2_2<AdStateListener> implements AdStateListener {
    public CallbackSetNotifier(Set<ListenerEntry<AdStateListener>> set) {
        super(set);
    }

    @Override
    public final void onVisibilityChanged(boolean value) {
        // Visibility and audio events share BooleanEventAction and are told apart by code 2 and
        // code 1.
        V(new BooleanEventAction(value, 2));
    }

    @Override
    public final void onRequestStarted(AdRequestInfo requestInfo) {
        V(new com.google.android.gms.internal.ads.f2_2(requestInfo));
    }

    @Override
    public final void onRequestFinished(AdRequestInfo requestInfo) {
        V(new RequestInfoAction(requestInfo, 0));
    }

    @Override
    public final void onAudioStateChanged(boolean value) {
        V(new BooleanEventAction(value, 1));
    }

    @Override
    public final void onReset() {
        V(AdStateListener::onReset);
    }

    @Override
    public final void onRequestFailed(AdRequestInfo requestInfo) {
        V(new RequestInfoCallback(requestInfo, 0));
    }
}
