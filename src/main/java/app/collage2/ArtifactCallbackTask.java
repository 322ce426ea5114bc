package app.collage2;

import app.ui.CellMode;

import callbacks.CellModeCallback;

/**
 * The constructor takes the callback first. On run, the cell mode is passed through unchanged.
 */
public final class ArtifactCallbackTask implements Runnable {
    public final CellMode artifact;
    public final CellModeCallback callback;

    @Override
    public final void run() {
        this.callback.onResult(this.artifact);
    }

    public ArtifactCallbackTask(CellModeCallback callback, CellMode artifact) {
        super();
        this.callback = callback;
        this.artifact = artifact;
    }
}
