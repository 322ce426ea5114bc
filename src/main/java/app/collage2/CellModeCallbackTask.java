/*
 * Packs a cell mode and its callback into a Runnable, so the delivery happens whenever and
 * wherever the task is run.
 */
package app.collage2;

import app.ui.CellMode;

import callbacks.CellModeCallback;

/**
 * The constructor takes the callback first. On run, the cell mode is passed through unchanged.
 */
public final class CellModeCallbackTask implements Runnable {
    public final CellMode cellMode;
    public final CellModeCallback callback;

    @Override
    public final void run() {
        // Both fields are final, so every run delivers the same mode; running twice calls the
        // callback twice.
        this.callback.onResult(this.cellMode);
    }

    public CellModeCallbackTask(CellModeCallback callback, CellMode cellMode) {
        super();
        this.callback = callback;
        this.cellMode = cellMode;
    }
}
