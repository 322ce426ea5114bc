/*
 * Relays a VoidCallback call to a Callback<Unit> listener as Unit.INSTANCE.
 */
package app.collage.bridge;

import app.callback.VoidCallback;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import com.dalnono.videocollage.utils.Callback;

public final class VoidForwarder implements VoidCallback {
    public final Callback<Unit> callback;

    public VoidForwarder(Callback<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void call() {
        // The listener is read on each call, so one attached after construction still fires; if
        // none is set, the call does nothing.
        Function1 listener = this.callback.listener;
        if (listener != null) {
            listener.invoke(Unit.INSTANCE);
        }
    }
}
