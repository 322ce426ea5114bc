/*
 * Defers a no-argument callback: building the task only stores it, and each run calls it once.
 */
package app.collage2;

import app.callback.VoidCallback;

/**
 * Calls the stored callback with no arguments. A null callable fails only when this runs.
 */
public final class VoidCallbackTask implements Runnable {
    public final VoidCallback callable;

    @Override
    public final void run() {
        this.callable.call();
    }

    public VoidCallbackTask(VoidCallback callable) {
        super();
        this.callable = callable;
    }
}
