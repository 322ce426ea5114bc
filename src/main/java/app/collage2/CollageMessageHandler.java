/*
 * Handles collage-editing messages by switching on message.what. It can switch the layout, post a
 * callback back through the Handler, or change the layout's spacing or corner radius. Each change
 * is written into the shared Params returned by getCollage(). After a layout change the renderer
 * and tracker are reset, and after a spacing or radius change the track runner is refreshed. Codes
 * 1003, 1005 and any unlisted code throw.
 */
package app.collage2;

import android.os.Handler;
import android.util.SparseArray;

import app.texture.ConfiguredSlot;

import callbacks.MessageCallback;

import kotlin.jvm.internal.Intrinsics;

import params.Params;

import app.model.Layout;
import app.model.LayoutTriangle;

import media.ReleasingController;

import messages.CollageMessage;

import messaging.BaseMessageHandler;

import app.core.Dispatcher;

import rendering.CollageRenderer;

import app.track.runner.TrackRunner;

import app.track.TrackState;

import tasks.MessageCallbackRunnable;

import app.thread.ViewCollageThread;

public class CollageMessageHandler extends BaseMessageHandler {
    public CollageMessageHandler(Handler handler, ViewCollageThread thread, ConfiguredSlot slot) {
        super(handler, thread, slot);
    }

    @Override
    public void handleMessage(CollageMessage message) {
        switch(message.what) {
            // Code 1000 carries a layout id in obj. loadLayout(id) must run before the lookup,
            // because the layout is then read from the SparseArray behind layouts.target and used
            // without a null check.
            case 1000: {
                Dispatcher layouts = slot.layouts;
                Params collage = getCollage();
                int layoutId = (Integer) message.obj;
                Layout previous = collage.layout;
                layouts.loadLayout(layoutId);
                Layout layout = (Layout) ((SparseArray) layouts.target).get(layoutId);
                // Carry the previous layout's settings and cell data over to the new one.
                if (previous != null) {
                    layout.spacing = previous.spacing;
                    layout.radius = previous.radius;
                    // The loop runs over the previous layout's slots. The new layout therefore
                    // needs at least as many slots, and each target coords array must be at least
                    // as long as its source, or the indexing or arraycopy throws.
                    int length = previous.slots.length;
                    for (int i = 0; i < length; i++) {
                        LayoutTriangle source = previous.slots[i];
                        LayoutTriangle target = layout.slots[i];
                        target.content = source.content;
                        float[] coords = source.coords;
                        System.arraycopy(coords, 0, target.coords, 0, coords.length);
                    }
                }
                collage.layout = layout;
                // The renderer is prepared and the tracker restarted only when a controller
                // exists; otherwise the new layout is only stored in Params.
                ReleasingController controller = getController();
                if (controller != null) {
                    controller.playback.renderer.prepare();
                    controller.playback.restartTracker();
                }
                break;
            }
            // Code 1001 does no collage work here: it wraps the callback together with this
            // handler and posts it to the Handler.
            case 1001: {
                MessageCallback callback = (MessageCallback) message.obj;
                MessageCallbackRunnable runnable = new MessageCallbackRunnable(this, callback);
                this.handler.post(runnable);
                break;
            }
            case 1002: {
                int padding = (Integer) message.obj;
                Params collage = getCollage();
                CollageRenderer renderer = getCollageRenderer();
                Intrinsics.checkNotNullExpressionValue(collage, "collage");
                Intrinsics.checkNotNullExpressionValue(renderer, "collageRenderer");
                // Spacing is stored as a fraction of collage width, using the padding on both
                // sides: padding 10 with width 1000 gives 20 / 1000 = 0.02. The division is in
                // float, so a width of 0 gives infinity or NaN rather than an exception.
                collage.layout.spacing = (float) (padding * 2) / collage.size.width;
                // The track runner may be absent: the new value is stored either way, and refresh
                // is called only when a runner exists.
                TrackRunner runner = ((TrackState) renderer.state).runner;
                if (runner != null) {
                    runner.refresh();
                }
                break;
            }
            // Codes 1003 and 1005 are listed but always throw.
            case 1003: {
                throw new RuntimeException();
            }
            case 1004: {
                int border = (Integer) message.obj;
                Params collage = getCollage();
                CollageRenderer renderer = getCollageRenderer();
                Intrinsics.checkNotNullExpressionValue(collage, "collage");
                Intrinsics.checkNotNullExpressionValue(renderer, "collageRenderer");
                // Unlike spacing, the radius uses the border value alone, not doubled: border 25
                // with width 500 gives 0.05.
                collage.layout.radius = (float) border / collage.size.width;
                TrackRunner runner = ((TrackState) renderer.state).runner;
                if (runner != null) {
                    runner.refresh();
                }
                break;
            }
            case 1005: {
                throw new RuntimeException();
            }
            default: {
                throw new IllegalArgumentException();
            }
        }
    }
}
