/*
 * Runnable that calls the BooleanCallback's onResult with null instead of a flag.
 */
package app.collage2;

import callbacks.BooleanCallback;

public final class NullCallbackTask implements Runnable {
    public final BooleanCallback callback;

    @Override
    public final void run() {
        this.callback.onResult(null);
    }

    public NullCallbackTask(BooleanCallback callback) {
        super();
        this.callback = callback;
    }
}
