/*
 * Captures a BooleanCallback and a flag at construction and passes that same flag to onResult when
 * run.
 */
package app.collage2;

import callbacks.BooleanCallback;

public final class BooleanCallbackTask implements Runnable {
    public final BooleanCallback callback;
    public final boolean flag;

    @Override
    public final void run() {
        this.callback.onResult(flag);
    }

    public BooleanCallbackTask(BooleanCallback callback, boolean flag) {
        super();
        this.callback = callback;
        this.flag = flag;
    }
}
