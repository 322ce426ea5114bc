/*
 * Adapts a BooleanCallback result to a Callback<Boolean>, handing the value to the callback's
 * listener when the result arrives.
 */
package app.collage.bridge;

import callbacks.BooleanCallback;
import kotlin.jvm.functions.Function1;
import com.dalnono.videocollage.utils.Callback;

public final class BooleanForwarder implements BooleanCallback {
    public final Callback<Boolean> callback;

    public BooleanForwarder(Callback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Boolean value) {
        // A null value is passed on unchecked, and the listener is read on each call; if none is
        // set the result is dropped.
        Function1 listener = callback.listener;
        if (listener != null) {
            listener.invoke(value);
        }
    }
}
