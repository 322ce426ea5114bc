/*
 * Adapts MessageCallback to a Callback<Integer>: the int is boxed and passed to dispatchValue,
 * which decides whether a listener still gets it.
 */
package collage;

import com.dalnono.videocollage.utils.Callback;

import callbacks.MessageCallback;

/**
 * Hands the layout type of 1001 to the callback's listener, if it still has one.
 */
public final class LayoutIdCallback implements MessageCallback {
    public final Callback<Integer> callback;

    public LayoutIdCallback(Callback<Integer> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int layoutType) {
        callback.dispatchValue(layoutType);
    }
}
