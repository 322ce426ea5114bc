/*
 * Holds the layout sender and the border and padding that CollageStateHolder.sendRestoreState
 * reads into its restore message.
 */
package app.collage.bridge;

import kotlin.jvm.internal.Intrinsics;
import app.fragment.tasks.LayoutMessageSender;

public final class LayoutBridge {
    public final LayoutMessageSender layoutMessageSender;

    /**
     * Both default to 0; changing them sends nothing by itself, they go out only with the next
     * restore message.
     */
    public int padding;
    public int border;

    /** The sender under the name the border editor uses. */
    public final LayoutMessageSender channel;

    public LayoutBridge(LayoutMessageSender layoutMessageSender) {
        Intrinsics.checkNotNullParameter(layoutMessageSender, "layoutMessageSender");
        this.layoutMessageSender = layoutMessageSender;
        this.channel = layoutMessageSender;
    }
}
