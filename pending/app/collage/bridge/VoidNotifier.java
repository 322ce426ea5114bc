package app.collage.bridge;

import app.callback.VoidCallback;
import app.functional.Callback1;
import app.functional.Unit;
import com.dalnono.videocollage.utils.Callback;

public final class VoidNotifier implements VoidCallback {
    public final Callback<Unit> callback;

    public VoidNotifier(Callback<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void call() {
        // Reads the listener per call. With none set, the notification is dropped rather than kept
        // for later.
        Callback1 listener = this.callback.listener;
        if (listener != null) {
            listener.invoke(Unit.INSTANCE);
        }
    }
}
