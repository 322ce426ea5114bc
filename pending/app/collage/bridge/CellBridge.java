package app.collage.bridge;

import app.check.Checks;
import app.fragment.tasks.PauseTask;

/**
 * Only holds the sender passed in, and the final field never changes.
 */
public final class CellBridge {
    public final PauseTask pauseTask;

    public CellBridge(PauseTask cellMessageSender) {
        Checks.checkNotNullParameter(cellMessageSender, "cellMessageSender");
        this.pauseTask = cellMessageSender;
    }
}
