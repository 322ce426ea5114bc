package app.collage.bridge;

import kotlin.jvm.internal.Intrinsics;
import app.fragment.tasks.DestroyTask;

public final class LayoutBridge {
    public final DestroyTask destroyTask;

    /**
     * Both start at 0 and are sent as is by sendRestoreState until set.
     */
    public int padding;
    public int border;

    /** The sender under the name the border editor uses. */
    public final DestroyTask channel;

    public LayoutBridge(DestroyTask layoutMessageSender) {
        Intrinsics.checkNotNullParameter(layoutMessageSender, "layoutMessageSender");
        this.destroyTask = layoutMessageSender;
        this.channel = layoutMessageSender;
    }
}
