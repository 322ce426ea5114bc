/*
 * Wraps the content message sender for the editor screens and turns a request for media contents
 * into message 6004, whose reply is forwarded to a Callback's listener. Three fields hold the same
 * sender, and two alias methods call the same loader.
 */
package app.collage.bridge;

import app.callback.MediaContentsCallback;
import kotlin.jvm.internal.Intrinsics;
import app.fragment.tasks.ContentMessageSender;
import kotlin.jvm.functions.Function1;
import media.MediaContent;
import app.messaging.SendExtensions;
import com.dalnono.videocollage.utils.Callback;

import java.util.List;

public final class ContentBridge {
    public final ContentMessageSender contentMessageSender;

    /** The sender under the names the editor screens use. */
    public final ContentMessageSender handler;
    public final ContentMessageSender task;

    public ContentBridge(ContentMessageSender contentMessageSender) {
        Intrinsics.checkNotNullParameter(contentMessageSender, "contentMessageSender");
        this.contentMessageSender = contentMessageSender;
        this.handler = contentMessageSender;
        this.task = contentMessageSender;
    }

    /**
     * The listener is read when the reply arrives, not when sending, so one set in between is
     * still used; with none set the list is dropped. A null list makes the check throw before any
     * listener runs.
     */
    public final void loadMediaContents(Callback<List<MediaContent>> callback) {
        SendExtensions.send(this.contentMessageSender, 6004, new MediaContentsCallback() {
            @Override
            public final void invoke(List<MediaContent> mediaContents) {
                Intrinsics.checkNotNullExpressionValue(mediaContents, "mediaContents");
                Function1 listener = callback.listener;
                if (listener != null) {
                    listener.invoke(mediaContents);
                }
            }
        }, null, null, 12, null);
    }

    /** loadMediaContents under the names the editor screens use. */
    public final void getMediaContents(Callback<List<MediaContent>> callback) {
        loadMediaContents(callback);
    }

    /**
     * Like getMediaContents, each call sends one more 6004 request.
     */
    public final void subscribe(Callback<List<MediaContent>> callback) {
        loadMediaContents(callback);
    }
}
