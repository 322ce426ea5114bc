package app.collage.bridge;

import app.callback.MediaContentsCallback;
import app.check.Checks;
import app.functional.Callback1;
import app.media.MediaContent;
import com.dalnono.videocollage.utils.Callback;

import java.util.List;

public final class MediaContentsForwarder implements MediaContentsCallback {
    public final Callback<List<MediaContent>> callback;

    public MediaContentsForwarder(Callback<List<MediaContent>> callback) {
        this.callback = callback;
    }

    @Override
    public final void invoke(List<MediaContent> list) {
        Checks.checkNotNullExpressionValue(list, "mediaContents");
        // The listener is fetched on each delivery, and with none set the list is dropped. The
        // same list reference is passed on.
        Callback1 listener = this.callback.listener;
        if (listener != null) {
            listener.invoke(list);
        }
    }
}
