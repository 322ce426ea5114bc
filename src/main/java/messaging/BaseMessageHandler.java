/*
 * Base for the collage thread's handlers. It holds the main-thread Handler, the collage thread and
 * the slot, and gives subclasses accessors into the slot. clientHandler, configuredSlot and
 * globalContext are the same references as handler and slot under other names. getController casts
 * the slot's handle, and controller and getCollageRenderer build on it.
 */
package messaging;

import android.os.Handler;

import app.playback.PlaybackController;
import app.texture.ConfiguredSlot;
import app.thread.ViewCollageThread;

import media.ReleasingController;

import messages.CollageMessage;

import params.Params;

import rendering.CollageRenderer;

import timing.PlaybackTimer;

/**
 * A handler of one group of message codes, run on the collage thread. Replies are posted on
 * handler, the main thread's Handler. The Kotlin handlers read the fields under their other names
 * (clientHandler, configuredSlot, globalContext).
 */
public abstract class BaseMessageHandler {
    public final Handler handler;
    public final Handler clientHandler;
    public final ViewCollageThread thread;
    public final ConfiguredSlot slot;
    public final ConfiguredSlot configuredSlot;
    public final ConfiguredSlot globalContext;

    public BaseMessageHandler(Handler handler, ViewCollageThread thread, ConfiguredSlot slot) {
        this.handler = handler;
        this.clientHandler = handler;
        this.thread = thread;
        this.slot = slot;
        this.configuredSlot = slot;
        this.globalContext = slot;
    }

    public abstract void handleMessage(CollageMessage message) throws Exception;

    /** The collage being edited. */
    public final Params getCollage() {
        // Reads the same field as params().
        return slot.owner;
    }

    public final Params params() {
        return slot.owner;
    }

    /** The slot's handle, there once the collage thread runs. */
    public final ReleasingController getController() {
        // Null before the collage thread runs. The cast fails if the handle is of another type.
        return (ReleasingController) slot.getHandle();
    }

    public final PlaybackController controller() {
        ReleasingController controller = getController();
        // Null-safe: it yields null while there is no controller.
        return controller == null ? null : controller.playback;
    }

    public final CollageRenderer getCollageRenderer() {
        // Requires a controller, because it dereferences controller() without a null check.
        return controller().renderer;
    }

    public final PlaybackTimer getPlaybackTimer() {
        return slot.timer;
    }

    /** The view state: cell mode, view size, view mapping and the selected cell. */
    public final PlaybackController state() {
        return slot.viewState;
    }
}
