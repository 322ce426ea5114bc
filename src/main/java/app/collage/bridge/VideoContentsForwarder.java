/*
 * Passes the item handle list from a VideoContentsCallback to a Callback's listener when the
 * contents arrive.
 */
package app.collage.bridge;

import app.callback.VideoContentsCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import media.ItemHandle;
import com.dalnono.videocollage.utils.Callback;

import java.util.List;

public final class VideoContentsForwarder implements VideoContentsCallback {
    public final Callback<List<ItemHandle>> callback;

    public VideoContentsForwarder(Callback<List<ItemHandle>> callback) {
        this.callback = callback;
    }

    @Override
    public final void invoke(List<ItemHandle> list) {
        // A null list throws here before the listener is read; with no listener set, the list is
        // dropped.
        Intrinsics.checkNotNullExpressionValue(list, "videoContents");
        Function1 listener = this.callback.listener;
        if (listener != null) {
            listener.invoke(list);
        }
    }
}
