/*
 * Passes a media content list from a MediaContentsCallback to a Callback's listener, the same
 * steps as the anonymous callback in ContentBridge.loadMediaContents.
 */
package app.collage.bridge;

import app.callback.MediaContentsCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import media.MediaContent;
import com.dalnono.videocollage.utils.Callback;

import java.util.List;

public final class MediaContentsForwarder implements MediaContentsCallback {
    public final Callback<List<MediaContent>> callback;

    public MediaContentsForwarder(Callback<List<MediaContent>> callback) {
        this.callback = callback;
    }

    @Override
    public final void invoke(List<MediaContent> list) {
        // A null list throws here; with no listener set, the list is dropped.
        Intrinsics.checkNotNullExpressionValue(list, "mediaContents");
        Function1 listener = this.callback.listener;
        if (listener != null) {
            listener.invoke(list);
        }
    }
}
