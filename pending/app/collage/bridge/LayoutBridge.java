package app.collage.bridge;

import kotlin.jvm.internal.Intrinsics;
import app.fragment.tasks.DestroyTask;

public final class LayoutBridge {
    public final DestroyTask destroyTask;

    /**
     * Both start at 0 and are sent as is by sendRestoreState until set.
     */
    public int width;
    public int height;

    public LayoutBridge(DestroyTask layoutMessageSender) {
        Intrinsics.checkNotNullParameter(layoutMessageSender, "layoutMessageSender");
        this.destroyTask = layoutMessageSender;
    }
}
