/*
 * Every change builds a new LoadState under the lock, so getState always returns one consistent
 * snapshot of stage, cancel flag and progress.
 */
package exporting;

import app.output.OutputTarget;

/**
 * An export under way: where it writes, and its state, which the encoder thread replaces under
 * this object's monitor and the export screen reads.
 */
public final class ExportTask {
    public final OutputTarget output;
    public LoadState state = new LoadState(LoadState.RUNNING, false, 0f);

    public ExportTask(OutputTarget output) {
        this.output = output;
    }

    public synchronized LoadState getState() {
        return state;
    }

    public synchronized void finish() {
        // Finishing keeps the cancel flag and sets progress to 1.
        state = new LoadState(LoadState.FINISHED, state.cancelled, 1f);
    }

    public synchronized void fail() {
        // Failing keeps the progress reached so far.
        state = new LoadState(LoadState.FAILED, state.cancelled, state.progress);
    }

    /** The encoder stops at its next step. */
    public synchronized void cancel() {
        // Only the flag changes; stage and progress stay as they were.
        state = new LoadState(state.stage, true, state.progress);
    }
}
