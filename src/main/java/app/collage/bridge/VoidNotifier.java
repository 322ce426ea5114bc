/*
 * Signals a Callback<Unit> listener with Unit.INSTANCE whenever the VoidCallback is called.
 */
package app.collage.bridge;

import app.callback.VoidCallback;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.dalnono.videocollage.utils.Callback;

public final class VoidNotifier implements VoidCallback {
    public final Callback<Unit> callback;

    public VoidNotifier(Callback<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void call() {
        // The listener is looked up afresh each time; when none is set, the call is silently
        // dropped.
        Function1 listener = this.callback.listener;
        if (listener != null) {
            listener.invoke(Unit.INSTANCE);
        }
    }
}
