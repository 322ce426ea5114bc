/*
 * Runs the frame playback of a collage of videos through one object whose untyped fields take a
 * different role per constructor: a controller built from a MediaController, a per-item frame
 * cursor that renderFrame reads, a value holder, or a counted looper-thread provider. As
 * controller, target is a PlaybackDriver whose items map through its dispatcher to
 * VideoGenerators, state is the TrackState, and source is the Params that the restart and bind
 * methods read. Fields are cast without checks, so each method suits only its own role.
 */
package app.playback;

import android.os.HandlerThread;
import android.os.Looper;

import androidx.appcompat.widget.ReaderOrHighlights;
import androidx.fragment.app.MultiRoleHelper;

import com.google.android.gms.common.internal.d_2;


import c6.ItemList;
import app.room.multi.TaggedHolder;
import app.core.Dispatcher;
import codec.Frame;
import handlers.DecoderHandler;
import media.MediaController;
import app.render.Sampler;
import app.ads.MessageHandler;
import app.ads.Scheduler;
import params.Params;
import aspect.AspectRatioHelper;
import app.ui.CellMode;
import player.ItemPlayer;
import v2.PlaybackDriver;
import app.model.Layout;
import app.model.Size2;
import app.track.TrackState;
import timeline.SeekableTimeline;
import timeline.Timeline;
import media.ItemHandle;
import app.track.runner.TrackRunner;
import rendering.CollageRenderer;
import video.VideoGenerator;

/**
 * Shared holder whose fields play different roles depending on how it was built:
 * a looper provider, a playback controller or a simple value holder.
 */
public class PlaybackController {
    /**
     * Holds a HandlerThread for the looper provider, Params for the controller, an
     * AspectRatioHelper for a frame cursor, or a CellMode in mode 2.
     */
    public Object source;
    public Object target;
    public int index;
    public Object state;
    /** The collage view's drawing, in the role built on a MediaController. */
    public CollageRenderer renderer;

    /**
     * Mode 2 builds a holder with a unit size, a Sampler and index -1, mode 3 one holding
     * AspectRatioHelper(10), and any other mode the looper provider, whose state object is its
     * lock.
     */
    public PlaybackController(int mode) {
        if (mode != 2) {
            if (mode != 3) {
                // Looper provider: state is the lock, index the use count.
                source = null;
                target = null;
                index = 0;
                state = new Object();
                return;
            }
            source = new AspectRatioHelper(10);
            return;
        }
        source = CellMode.WATCHING;
        target = new Size2(1, 1);
        state = new Sampler();
        index = -1;
    }

    /**
     * Refreshes each item's player, found by looking up the item's VideoGenerator through the
     * items' dispatcher.
     */
    public void updatePlayback() {
        PlaybackDriver driver = (PlaybackDriver) target;
        for (Object item : driver.items.getItems()) {
            ItemList items = driver.items;
            ItemHandle handle = (ItemHandle) item;
            ((VideoGenerator) items.dispatcher.getResult(handle)).player.refresh();
        }
    }

    public void refreshFrame() {
        ((TrackState) state).update();
    }

    /**
     * Releases any old runner before replacing the TrackState so it is not left running; the ratio
     * is height over width in float, e.g. 1920 high by 1080 wide gives about 1.78, where int
     * division would give 1.
     */
    public void rebuildTracker(Size2 size, TaggedHolder holder) {
        TrackState current = (TrackState) state;
        if (current != null) {
            TrackRunner trackRunner = current.runner;
            if (trackRunner != null) {
                trackRunner.release();
            }
        }
        state = new TrackState(holder, (float) size.height / size.width, 0.1F);
    }

    /** Restarts the runner for the collage's size now, after a new size or layout. */
    public void restartTracker() {
        Size2 size = ((Params) source).size;
        ((TrackState) state).ratio = (float) size.height / size.width;
        // The ratio is stored first because restartRunner builds the new runner and its
        // AspectRatioHelper from track.ratio.
        restartRunner();
    }

    /** Gives back to their decoders, unshown, the frames the videos' players hold. */
    public void releaseAll() {
        PlaybackDriver driver = (PlaybackDriver) target;
        for (Object item : driver.items.getItems()) {
            ItemPlayer player = ((VideoGenerator) driver.items.dispatcher.getResult((ItemHandle) item)).player;
            ReaderOrHighlights reader = player.reader;
            // Clearing front after the drop makes renderFrame take a fresh frame from the reader
            // next time.
            if (reader.front != null) {
                player.messenger.send(DecoderHandler.DROP_FRAME, reader.front);
                reader.front = null;
            }
        }
    }

    public void bindSource() {
        TrackState track = (TrackState) state;
        Timeline timeline = ((Params) source).timeline;
        Dispatcher dispatcher = new Dispatcher(track.bus);
        // Any other timeline, or null, throws before track.binding changes.
        if (!(timeline instanceof SeekableTimeline)) {
            throw new RuntimeException();
        }
        track.binding = dispatcher.createBinding((SeekableTimeline) timeline);
    }

    public void restartRunner() {
        TrackState track = (TrackState) state;
        Layout layout = ((Params) source).layout;
        int position = index;
        TrackRunner trackRunner = track.runner;
        // The old runner is released and cleared first, so a null layout leaves no runner behind.
        if (trackRunner != null) {
            trackRunner.release();
            track.runner = null;
        }
        if (layout != null) {
            TaggedHolder holder = track.textures;
            float ratio = track.ratio;
            track.runner = new TrackRunner(track.bus, layout, position, holder, ratio, 0.1F,
                    new MultiRoleHelper(layout, holder, new AspectRatioHelper(ratio)));
        }
    }

    /** Moves every item forward frame by frame until it reaches the requested frame. */
    public void renderFrame(int frame) {
        PlaybackDriver driver = (PlaybackDriver) target;
        // The owner's index holds the requested frame, which the loop compares with each decoded
        // frame.
        driver.owner.index = frame;
        for (Object item : driver.items.getItems()) {
            driver.prepare(item);
            PlaybackController owner = driver.owner;
            AspectRatioHelper helper = (AspectRatioHelper) owner.source;
            // Microseconds as frame times ratio times one million, e.g. frame 3 at ratio 0.5 gives
            // 1,500,000.
            long targetTimeUs = (long) (owner.index * helper.ratio * 1000.0F * 1000.0F);
            int steps = 0;
            while (true) {
                Scheduler scheduler = (Scheduler) owner.state;
                if (!scheduler.hasSampleAt(targetTimeUs, scheduler.track)) {
                    break;
                }
                ReaderOrHighlights reader = ((ItemPlayer) owner.target).reader;
                // A frame is taken only when none is held; its timestamp is added to the sample
                // time as an offset.
                if (reader.front == null) {
                    reader.front = reader.take();
                }
                long offset = ((Frame) reader.front).timestampUs;
                Scheduler current = (Scheduler) owner.state;
                // Back to a frame number, e.g. 1,400,000 plus offset 100,000, over one million,
                // over ratio 0.5, gives 3.
                int frameIndex = Math.round((current.sampleTimeAt(targetTimeUs, current.track) + offset)
                        / 1000.0F / 1000.0F / ((AspectRatioHelper) owner.source).ratio);
                int position = owner.index;
                // While the request is ahead, the next frame is read and dropped and the loop
                // recomputes; the step count restarts for each item, and more than 1000 drops
                // throw instead of looping forever.
                if (position > frameIndex) {
                    ItemPlayer player = (ItemPlayer) owner.target;
                    Frame nextFrame = (Frame) player.reader.next();
                    player.messenger.send(DecoderHandler.DROP_FRAME, nextFrame);
                    if (++steps > 1000) {
                        throw new RuntimeException();
                    }
                    continue;
                }
                // Only an exact match refreshes; a frame already past the request ends the loop
                // without a refresh.
                if (position == frameIndex) {
                    ((ItemPlayer) owner.target).refresh();
                }
                break;
            }
        }
        refreshFrame();
    }

    /** Starts the looper thread on first use, or resumes it, and counts the use. */
    public Looper acquireLooper() {
        Looper looper;
        // In this role index counts acquisitions and is read and changed only under this lock.
        synchronized (state) {
            // At count 0 a null source means first use, so the thread is started with a
            // MessageHandler on its looper; a kept thread instead wakes whatever waits on the
            // lock.
            if (index == 0) {
                HandlerThread thread = (HandlerThread) source;
                if (thread == null) {
                    DebugLog.log("Starting the looper thread.");
                    HandlerThread handlerThread = new HandlerThread("LooperProvider");
                    source = handlerThread;
                    handlerThread.start();
                    target = new MessageHandler(((HandlerThread) source).getLooper());
                    DebugLog.log("Looper thread started.");
                } else {
                    DebugLog.log("Resuming the looper thread");
                    state.notifyAll();
                }
            } else {
                d_2.i((HandlerThread) source,
                        "Invalid state: mHandlerThread should already been initialized.");
            }
            index++;
            // HandlerThread.getLooper blocks until the started thread has prepared its looper.
            looper = ((HandlerThread) source).getLooper();
        }
        return looper;
    }

    public PlaybackController(AspectRatioHelper helper) {
        source = helper;
    }

    /**
     * rebuildTracker must run before the CollageRenderer is built, since the renderer is handed
     * state, which is still null until then.
     */
    public PlaybackController(MediaController mediaController) {
        index = -1;
        source = mediaController.getSlot().owner;
        Dispatcher dispatcher = new Dispatcher(mediaController.generators);
        ItemList items = new ItemList(dispatcher);
        target = new PlaybackDriver(items, new AspectRatioHelper(mediaController.getSlot().frameRate));
        rebuildTracker(mediaController.getSlot().owner.size, mediaController.getSlot().handles);
        renderer = new CollageRenderer(mediaController, state);
    }
}
