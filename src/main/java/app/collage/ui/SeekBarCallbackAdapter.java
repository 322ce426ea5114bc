/*
 * Adapts a seek bar progress callback to a one-argument function, boxing the progress into an
 * Integer.
 */
package app.collage.ui;

import seekbar.SeekBarListenerAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SeekBarCallbackAdapter implements SeekBarListenerAdapter.ProgressCallback {
    public final Function1 callback;

    public SeekBarCallbackAdapter(Function1 seekBarCallback) {
        this.callback = seekBarCallback;
    }

    @Override
    public final void onShadeSelected(int progress) {
        // The function's result is required to be non-null; a null return throws.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(Integer.valueOf(progress)), "invoke(...)");
    }
}
