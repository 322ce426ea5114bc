package app.collage.bridge;

import kotlin.jvm.internal.Intrinsics;
import app.fragment.tasks.PauseTask;

/**
 * Only holds the sender passed in, and the final field never changes.
 */
public final class CellBridge {
    public final PauseTask pauseTask;

    public CellBridge(PauseTask cellMessageSender) {
        Intrinsics.checkNotNullParameter(cellMessageSender, "cellMessageSender");
        this.pauseTask = cellMessageSender;
    }
}
