/*
 * Holds the cell message sender for the collage screen; a null sender is rejected in the
 * constructor before it is stored.
 */
package app.collage.bridge;

import kotlin.jvm.internal.Intrinsics;
import app.fragment.tasks.CellMessageSender;

public final class CellBridge {
    public final CellMessageSender cellMessageSender;

    public CellBridge(CellMessageSender cellMessageSender) {
        Intrinsics.checkNotNullParameter(cellMessageSender, "cellMessageSender");
        this.cellMessageSender = cellMessageSender;
    }
}
