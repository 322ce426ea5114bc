/*
 * An immutable snapshot: each change replaces the whole object rather than editing fields.
 */
package exporting;

/**
 * One look at an export: its stage, whether it was cancelled, and how far it got (0 to 1).
 */
public final class LoadState {
    /**
     * The stage values; a cancelled export still has one of these.
     */
    public static final int RUNNING = 0;
    public static final int FINISHED = 1;
    public static final int FAILED = 2;

    public final int stage;
    public final boolean cancelled;
    public final float progress;

    public LoadState(int stage, boolean cancelled, float progress) {
        this.stage = stage;
        this.cancelled = cancelled;
        this.progress = progress;
    }

    /** The output is written and can be shown and shared. */
    public boolean isReady() {
        // Depends on the stage alone, so a finished export counts as ready even with the cancel
        // flag set.
        return stage == FINISHED;
    }
}
