/*
 * Runs the collage's GL and playback work on its own looper thread, and run builds it in a fixed
 * order. The render surface comes first, so the GL context is current. The slot is acquired before
 * its handle's playback is read for the PlaybackLoop. The hub attaches to the looper last, so its
 * handlers find everything ready. Looper.loop blocks until the looper quits, and only then is the
 * slot released.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.MultiRoleHelper;

import app.event.FrameQueue;
import app.texture.ConfiguredSlot;

/**
 * The collage thread: its looper runs the hub's message handlers, the playback loop and the
 * drawing, with the GL context current. It ends when the playback loop finds the end of the
 * frame queue (message 7002), and then lets go of the slot's handle and textures.
 */
public class ViewCollageThread extends Thread {
    public final ConfiguredSlot slot;
    public final MultiRoleHelper hub;
    public RenderSurface renderSurface;
    public PlaybackLoop playbackLoop;
    public FrameQueue eventQueue;
    /** Set by 7002, once the collage has been handed out for export or dropped. */
    public volatile boolean released;

    public ViewCollageThread(ConfiguredSlot slot, MultiRoleHelper hub) {
        super("ViewCollageThread");
        this.slot = slot;
        this.hub = hub;
    }

    @Override
    public void run() {
        Looper.prepare();
        renderSurface = new RenderSurface();
        slot.acquire();
        eventQueue = new FrameQueue();
        playbackLoop = new PlaybackLoop(this, new Handler(Looper.myLooper()), slot.getHandle().playback,
                slot.timer, slot.frameRate);
        hub.attach(Looper.myLooper());
        Looper.loop();
        slot.release();
    }
}
