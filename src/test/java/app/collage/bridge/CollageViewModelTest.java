/*
 * Runs the collage view model under Robolectric against a fake media store. Requests go out
 * through the view model's senders to the collage thread; answers come back through Callbacks on
 * the main looper. The ask and awaitMode helpers pump that looper until an answer or mode arrives.
 * The first test walks one collage through contents, layout, size, settings, playback, cell
 * editing, playing order, drawing onto an encoder's input surface and export. The second checks
 * that clearing the ViewModelStore ends the collage thread.
 */
package app.collage.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.events.EventQueue;
import app.model.AspectRatio;
import app.model.Layout;
import app.model.LayoutTriangle;
import app.model.Size2;
import app.thread.ViewCollageThread;
import app.track.TrackState;
import app.ui.CellMode;

import collage.LayoutIdCallback;

import com.dalnono.videocollage.utils.Callback;

import host.media.MediaDevice;
import host.media.MediaStoreProvider;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import kotlin.Pair;
import kotlin.Unit;

import media.ContentItem;
import media.ItemHandle;
import media.MediaContent;

import messaging.TaskMessages;
import messaging.TaskSender;

import params.Params;

import presets.LayoutPresets;

import threading.ThreadHandoff;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollageViewModelTest {
    /**
     * Must be set before ask, since each Callback is built with it.
     */
    private ComponentActivity activity;

    /** Sends through send with a Callback, and waits on the main thread for its value. */
    private <T> T ask(Consumer<Callback<T>> send) {
        // A null answer is stored as Unit.INSTANCE so it still ends the wait, which loops while
        // the box is null.
        AtomicReference<Object> box = new AtomicReference<>();
        send.accept(new Callback<T>(activity, value -> {
            box.set(value == null ? Unit.INSTANCE : value);
            return Unit.INSTANCE;
        }));
        // 20 s limit; each turn runs main-looper posts, where answers arrive, then yields so other
        // threads progress.
        long deadline = System.currentTimeMillis() + 20_000;
        while (box.get() == null) {
            assertTrue("no answer in time", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // A wrong T surfaces later as a ClassCastException at the caller's use.
        @SuppressWarnings("unchecked") T value = (T) box.get();
        return value;
    }

    /**
     * First is position and second is duration, both in microseconds; tests also call it just to
     * wait for a round trip before reading collage state directly.
     */
    private Pair<Long, Long> playing(CollageViewModel viewModel) {
        return ask(callback -> viewModel.playbackState.updates.dispatchValue(new PairForwarder(callback)));
    }

    private Boolean soundOf(CollageViewModel viewModel, int code) {
        // 2011 is answered through a MutedListener, every other code through a BooleanForwarder.
        return ask(callback -> viewModel.cellControls.cellMessageSender.send(code,
                code == 2011 ? new MutedListener(callback) : new BooleanForwarder(callback)));
    }

    private void awaitMode(CollageViewModel viewModel, CellMode mode) {
        long deadline = System.currentTimeMillis() + 20_000;
        // Compares by identity and polls the main looper like ask, with the same 20 s limit.
        while (viewModel.cellEditing.cellMode.getValue() != mode) {
            assertTrue("no mode " + mode + " in time", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    @Test
    public void theEditorsCollageIsBuiltEditedPlayedAndShownOnTheCollageThread() throws Exception {
        // The photos are 64x48 and 48x64 in solid colours, for the layout tests that follow.
        MediaStoreProvider media = MediaStoreProvider.install();
        Uri red = media.addPhoto("Camera", 100, Color.RED, 64, 48).uri();
        Uri green = media.addPhoto("Camera", 110, Color.GREEN, 48, 64).uri();
        // The device's default clip: 3 s of 320x240.
        Uri video = media.addVideo("Camera", 120).uri();
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        CollageViewModel viewModel = new ViewModelProvider(activity).get(CollageViewModel.class);
        // The collage thread is reached through the layout sender so the test can read its state
        // directly.
        ViewCollageThread thread = (ViewCollageThread) ((EventQueue) viewModel.senders.layout).thread;

        // The contents, with the export sizes for each ratio.
        Map<AspectRatio, List<Size2>> sizes = ask(callback -> viewModel.mediaContents.handler.send(6003,
                new MediaContent[]{new ContentItem(red), new ContentItem(green), new ItemHandle(video)},
                new MapForwarder(callback)));
        // The 1:1 sizes offered include 1080x1080.
        assertTrue(sizes.get(new AspectRatio(1, 1)).contains(new Size2(1080, 1080)));
        List<MediaContent> contents = ask(viewModel.mediaContents::getMediaContents);
        // Contents keep the order sent, with the video last at index 2.
        assertEquals(3, contents.size());
        assertTrue(contents.get(2) instanceof ItemHandle);
        // The same Params object is read live after each change, and the last check compares
        // against it.
        Params collage = thread.slot.owner;

        // Another layout of three cells keeps the contents.
        int type = this.<Integer>ask(callback -> TaskSender.send(viewModel.tasks.layoutMessageSender, 1001, new LayoutIdCallback(callback),
                null, null, 12, null));
        assertEquals(3, type);
        int other = LayoutPresets.layoutsFor(3)[1];
        viewModel.tasks.layoutMessageSender.send(1000, other);
        // This second 1001 serves only to wait until the 1000 before it has been handled.
        this.<Integer>ask(callback -> TaskSender.send(viewModel.tasks.layoutMessageSender, 1001, new LayoutIdCallback(callback), null,
                null, 12, null));
        assertEquals(other, collage.layout.id);
        // The video stays in cell 2 across the layout change.
        assertTrue(collage.layout.slots[2].content instanceof ItemHandle);

        // A 16:9 collage in a 1000x2000 view, 10 px apart with corners of 20 px.
        viewModel.surfaceState.setSize(new Size2(1000, 2000));
        viewModel.ratioModel.ratio = new AspectRatio(16, 9);
        viewModel.settings.padding = 10;
        viewModel.settings.border = 20;
        viewModel.ratioModel.notifyRatioChanged();
        playing(viewModel);
        // Width 1000 limits a 16:9 collage: 1000 × 9 / 16 = 562.5, stored as 562, and 562 / 1000
        // gives the 0.562 ratio.
        assertEquals(new Size2(1000, 562), collage.size);
        TrackState track = (TrackState) thread.slot.getHandle().playback.state;
        assertEquals(0.562f, track.ratio, 1e-6);
        assertNotNull(track.runner);
        // Matches 2 × 10 / 1000 for a padding of 10.
        assertEquals(0.02f, collage.layout.spacing, 1e-6);

        // Padding, border and background.
        TaskMessages.send(viewModel.settings.channel, 1002, 30, null, null, 12, null);
        TaskMessages.send(viewModel.settings.channel, 1004, 40, null, null, 12, null);
        viewModel.playback.sender.send(8000, Color.BLUE);
        playing(viewModel);
        // Padding 30 gives 2 × 30 / 1000 = 0.06, and 40 gives a radius of 40 / 1000 = 0.04.
        assertEquals(0.06f, collage.layout.spacing, 1e-6);
        assertEquals(0.04f, collage.layout.radius, 1e-6);
        assertEquals(Color.BLUE, collage.canvasState.color);

        // Playing moves the position; the video gives the duration.
        Pair<Long, Long> first = playing(viewModel);
        // Real time must pass for the position to move while playing.
        Thread.sleep(100);
        Pair<Long, Long> later = playing(viewModel);
        assertTrue(later.getFirst() > first.getFirst());
        // The 3 s default clip is 3_000_000 µs.
        assertEquals(3_000_000L, (long) later.getSecond());
        // Paused, so the position read after the 3002 seek stays at 1 s.
        viewModel.playbackState.setPlaying(false);
        this.<Unit>ask(callback -> TaskMessages.send(viewModel.playbackState.channel, 3002, 1_000_000L,
                new VoidForwarder(callback), null, 8, null));
        assertEquals(1_000_000L, (long) playing(viewModel).getFirst());

        // A touch on the video's cell edits it.
        Layout layout = collage.layout;
        LayoutTriangle cell = layout.slots[2];
        // Averages the cell's triangle vertices, in -1..1 coordinates, to get a point inside the
        // cell.
        float x = 0;
        float y = 0;
        for (int index : cell.indices) {
            x += layout.coords[2 * index] / cell.indices.length;
            y += layout.coords[2 * index + 1] / cell.indices.length;
        }
        // Maps x from -1..1 onto the 1000 px width.
        float viewX = (x + 1) / 2 * 1000;
        // The 562 px collage is centred in the 2000 px view, (2000 − 562) / 2 = 719, and y is
        // flipped because view y grows downward.
        float viewY = 2000 - (719 + (y + 1) / 2 * 562);
        long now = SystemClock.uptimeMillis();
        // A down and an up at one point 50 ms apart form a tap.
        viewModel.surfaceState.getViewMessageSender().send(5001, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
        viewModel.surfaceState.getViewMessageSender().send(5001, MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, viewX, viewY, 0));
        awaitMode(viewModel, CellMode.CELL_EDITING);
        // The tapped cell, index 2, is the one being edited.
        assertEquals(2, thread.slot.viewState.index);
        viewModel.cellControls.cellMessageSender.send(2008);
        // Asked after 2008, 2011 reports true and the cell's fitMode is 3.
        assertEquals(Boolean.TRUE, soundOf(viewModel, 2011));
        assertEquals(3, cell.fitMode);
        assertEquals(Boolean.TRUE, soundOf(viewModel, 2010));
        // After 2009 with false, 2011 reports false.
        this.<Unit>ask(callback -> TaskMessages.send(viewModel.cellControls.cellMessageSender, 2009, false, new VoidForwarder(callback),
                null, 8, null));
        assertEquals(Boolean.FALSE, soundOf(viewModel, 2011));
        viewModel.editing.viewMessageSender().send(5002);
        // 5002 leaves cell editing and returns to watching.
        awaitMode(viewModel, CellMode.WATCHING);

        // The playing order: the video plays over 0-1 s and 2-4 s.
        List<ItemHandle> videos = ask(callback -> viewModel.bridge.task.send(6007, new VideoContentsForwarder(callback)));
        // Only one of the three contents is a video.
        assertEquals(1, videos.size());
        long[] ranges = {0, 1_000_000, 2_000_000, 4_000_000};
        videos.get(0).playingVideoDurations.setDurations(ranges);
        viewModel.bridge.task.send(6008, videos);
        // The duration now ends at the last range end, 4 s, and the cell's own handle holds the
        // same ranges.
        assertEquals(4_000_000L, (long) playing(viewModel).getSecond());
        assertArrayEquals(ranges, ((ItemHandle) cell.content).playingVideoDurations.getDurations());

        // Shown on a surface: an encoder's input, so that each frame shown comes out of it.
        MediaCodec encoder = MediaCodec.createByCodecName(MediaDevice.AVC_ENCODER);
        AtomicInteger shown = new AtomicInteger();
        HandlerThread codecThread = new HandlerThread("codec");
        codecThread.start();
        encoder.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(MediaCodec codec, int index) {
            }

            @Override
            public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
                shown.incrementAndGet();
                // Releasing each output buffer lets the encoder keep producing.
                codec.releaseOutputBuffer(index, false);
            }

            @Override
            public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            }

            @Override
            public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            }
        }, new Handler(codecThread.getLooper()));
        // The encoder size equals the 1000x2000 view size.
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1000, 2000);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 1_000_000);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        Surface surface = encoder.createInputSurface();
        encoder.start();
        // 7000 hands the surface to the renderer.
        viewModel.renderer.renderingMessageSender.send(7000, surface);
        viewModel.playbackState.setPlaying(true);
        long deadline = System.currentTimeMillis() + 20_000;
        // Five frames are enough to show drawing is live.
        while (shown.get() < 5) {
            assertTrue("no frames shown in time", System.currentTimeMillis() < deadline);
            // The playback loop ticks on Robolectric's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(10);
        }
        // Once the collage thread lets go of the surface, no more frames come.
        ThreadHandoff handoff = new ThreadHandoff(Thread.currentThread(), thread, 5000, 5000);
        // 7001 sends the handoff, then the test calls handoff() itself.
        viewModel.renderer.renderingMessageSender.send(7001, handoff);
        handoff.handoff();
        // Lets frames already on their way arrive before the count is taken.
        Thread.sleep(300);
        int frames = shown.get();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            Thread.sleep(10);
        }
        // Ten more ticks add no frames.
        assertEquals(frames, shown.get());

        // Handed out for export, the collage ends the collage thread.
        assertSame(collage, viewModel.exportParams.createParams());
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void clearingTheViewModelEndsTheCollageThread() throws Exception {
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        CollageViewModel viewModel = new ViewModelProvider(activity).get(CollageViewModel.class);
        ViewCollageThread thread = (ViewCollageThread) ((EventQueue) viewModel.senders.layout).thread;
        // One round trip shows the collage thread is running before the store is cleared.
        playing(viewModel);
        assertTrue(thread.isAlive());

        // Clearing the store clears the view model, which must stop its thread and release the
        // renderer.
        activity.getViewModelStore().clear();
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertTrue(viewModel.renderer.released);
    }
}
