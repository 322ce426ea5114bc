/*
 * Forwards a muted flag from a BooleanCallback to the listener of an untyped Callback.
 */
package app.collage.bridge;

import callbacks.BooleanCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import com.dalnono.videocollage.utils.Callback;

public final class MutedListener implements BooleanCallback {
    public final Callback callback;

    public MutedListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Boolean muted) {
        // Unlike BooleanForwarder, a null flag is rejected by throwing here rather than passed on
        // to the listener.
        Intrinsics.checkNotNullExpressionValue(muted, "muted");
        Function1 listener = this.callback.listener;
        if (listener != null) {
            listener.invoke(muted);
        }
    }
}
