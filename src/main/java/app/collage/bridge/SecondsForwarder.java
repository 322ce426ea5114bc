/*
 * Turns a millisecond count into whole seconds for a Callback<Integer>.
 */
package app.collage.bridge;

import app.callback.SecondsCallback;
import com.dalnono.videocollage.utils.Callback;

public final class SecondsForwarder implements SecondsCallback {
    public final Callback<Integer> callback;

    public SecondsForwarder(Callback<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public final void invoke(int millis) {
        // Integer division truncates toward zero: 2999 becomes 2 and -1500 becomes -1.
        this.callback.dispatchValue(millis / 1000);
    }
}
