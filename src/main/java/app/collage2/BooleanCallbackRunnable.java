/*
 * Wraps a BooleanCallback and a fixed flag in a Runnable, so the flag can be delivered later, for
 * example by posting it to a Handler.
 */
package app.collage2;

import callbacks.BooleanCallback;

public final class BooleanCallbackRunnable implements Runnable {
    public final BooleanCallback callback;
    public final boolean flag;

    @Override
    public final void run() {
        this.callback.onResult(this.flag);
    }

    public BooleanCallbackRunnable(BooleanCallback callback, boolean flag) {
        super();
        this.callback = callback;
        this.flag = flag;
    }
}
