/*
 * Drives the collage editor under Robolectric against a fake media store and media device, and
 * checks background colours, the recent colours file, playing-order ranges, and exports to MP4 and
 * JPEG, including write-permission handling and cancellation. Helpers add photo and video rows to
 * the installed MediaStoreProvider and wrap their ids in gallery items. They then open the editor
 * with those items as an intent extra and wait until its loading bar hides. Dialogs and sheets are
 * found through the fragment manager after the main looper has been idled. The export helpers
 * click through the resolution dialog, record the chosen size in a static field, and look up the
 * started ExportTask in TaskRegistry by the intent's task id. A test therefore has to export
 * before it reads that size.
 */
package com.dalnono.videocollage.activities.collage_maker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.collage.bridge.PairForwarder;
import app.dialog.PermissionRationaleDialog;
import app.dialog.RangeDialogFragment;
import app.dialog.ResolutionDialogFragment;
import app.editor.ColorPickerFragment;
import app.editor.PlayingOrderBottomSheet;
import app.events.EventQueue;
import app.model.LongRange;
import app.model.TaskRegistry;
import app.ratio.RangeChipsView;
import app.thread.ViewCollageThread;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.activities.CollageExportActivity;
import com.dalnono.videocollage.color_picker.views.ColorSpaceView;
import com.dalnono.videocollage.utils.Callback;
import com.google.android.material.chip.Chip;

import exporting.ExportTask;
import exporting.LoadState;

import app.gallery.adapters.GalleryItem;

import host.media.MediaDevice;
import host.media.MediaStoreProvider;
import host.media.ShadowDeviceMuxer;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Pair;
import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import video.EncoderThread;
import video.EncoderVerifyTask;

/**
 * Each test runs on a new instance with its own media provider. The static chosen array is shared
 * across tests, and each call to chooseResolution overwrites it.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageMakerExportTest {
    /**
     * Both the below-API-29 tests use this name to check the permission request and to grant it.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private final Application app = RuntimeEnvironment.getApplication();
    private MediaStoreProvider media;
    /**
     * This is captured when the instance is built, which is before any test changes SDK_INT, so
     * restoreSdk puts back the runner's real value.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @Before
    public void setUp() {
        // A new provider is installed before each test, so the rows that photo and video add
        // belong to this test only.
        media = MediaStoreProvider.install();
    }

    @After
    public void restoreSdk() {
        // Some tests set SDK_INT, a static field, by reflection. Without this reset the lowered
        // value would stay for the tests that run after them.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private static void idle() {
        // Runs every task due on the main looper, so that clicks, posted callbacks and fragment
        // transactions take effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, failing after 20 s. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Each pass idles the main looper so that results posted from loader or encoder threads
        // can land. The 10 ms sleep gives those threads time to run, and the assertion ends the
        // loop with "no <what> in time" once 20 s have passed.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("no " + what + " in time", System.currentTimeMillis() < deadline);
            idle();
            Thread.sleep(10);
        }
    }

    private GalleryItem photo(int color) {
        // The photo's row id is narrowed to int for the GalleryItem, so ids are assumed to fit in
        // an int.
        return new GalleryItem((int) media.addPhoto("Camera", 100, color, 64, 48).id, 1, 100, "1", "Camera");
    }

    private GalleryItem video(long durationUs) {
        // Defaults to one sound channel.
        return video(durationUs, 1);
    }

    /** A video whose sound has this many channels; none makes it silent. */
    private GalleryItem video(long durationUs, int channels) {
        MediaStoreProvider.MediaRow row = media.addVideo("Camera", 200);
        // The clip is registered under the row's absolute file path, so the editor reading that
        // file sees this duration, a 320 x 240 size at 25 fps, and the given channel count.
        MediaDevice.addClip(row.file.getAbsolutePath(), durationUs, 320, 240, 25, 8000, channels);
        return new GalleryItem((int) row.id, 2, 200, "1", "Camera");
    }

    /** The editor as the gallery starts it, once its contents and export sizes are loaded. */
    private ActivityController<CollageMakerActivity> open(GalleryItem... items) throws InterruptedException {
        // The items travel as an array extra under "gallery_items", the same way the gallery
        // starts the editor.
        Intent intent = new Intent(app, CollageMakerActivity.class).putExtra("gallery_items", items);
        ActivityController<CollageMakerActivity> controller = Robolectric.buildActivity(CollageMakerActivity.class, intent).setup();
        CollageMakerActivity activity = controller.get();
        // The seeking progress bar container turning GONE is the sign that the contents and export
        // sizes have loaded.
        waitFor("contents", () -> activity.binding.seekingProgressBarContainer.getVisibility() == View.GONE);
        return controller;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(CollageMakerActivity activity, Class<T> type) {
        // Idles first so that pending fragment transactions are committed. Returns the first
        // fragment of the type, or null when none is attached.
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }

    private static void ok(DialogFragment dialog) {
        ((AlertDialog) dialog.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static Pair<Long, Long> playing(CollageMakerActivity activity) throws InterruptedException {
        // Each call uses a new box and dispatches a new forwarder, so it waits for a fresh
        // delivery of the playback state rather than reusing an old one. Tests compare the pair's
        // second value with the collage's total length in microseconds.
        AtomicReference<Pair<Long, Long>> box = new AtomicReference<>();
        activity.viewModel.playbackState.updates.dispatchValue(new PairForwarder(new Callback<Pair<Long, Long>>(activity, value -> {
            box.set(value);
            return Unit.INSTANCE;
        })));
        waitFor("playing state", () -> box.get() != null);
        return box.get();
    }

    private static int background(CollageMakerActivity activity) throws InterruptedException {
        // Waits for one playback update and discards the value. The colour is then read directly
        // off the view thread's canvas state, which only works because senders.layout is an
        // EventQueue running a ViewCollageThread.
        playing(activity);
        ViewCollageThread thread = (ViewCollageThread) ((EventQueue) activity.viewModel.senders.layout).thread;
        return thread.slot.owner.canvasState.color;
    }

    /** The width and height chosen in the last resolution dialog. */
    private static int[] chosen;

    /** Export button, then the resolution dialog's choice; gives the export task that was started. */
    private static ExportTask export(CollageMakerActivity activity) throws InterruptedException {
        // Starts the export flow, which needs the editor's contents to be loaded, and hands the
        // rest to chooseResolution.
        activity.binding.exportButton.performClick();
        return chooseResolution(activity);
    }

    private static ExportTask chooseResolution(CollageMakerActivity activity) throws InterruptedException {
        waitFor("resolution dialog", () -> shown(activity, ResolutionDialogFragment.class) != null);
        ResolutionDialogFragment dialog = shown(activity, ResolutionDialogFragment.class);
        // The greedy ".*: " removes everything up to the last ": " in the checked option's title,
        // and the rest is split on " x ". For example, "HD: 1280 x 720" gives 1280 and 720.
        String[] size = dialog.resolutionGroup.getCheckedItem().titleView.getText().toString().replaceAll(".*: ", "").split(" x ");
        chosen = new int[]{Integer.parseInt(size[0]), Integer.parseInt(size[1])};
        ok(dialog);
        // Confirming the size should close the editor and start the export screen. The task is
        // then looked up by the screen intent's "task_id" extra.
        assertTrue(activity.isFinishing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollageExportActivity.class.getName(), started.getComponent().getClassName());
        return TaskRegistry.tasks.get(started.getStringExtra("task_id"));
    }

    // A palette colour picked in the background sheet becomes the collage's background.
    @Test
    public void backgroundPickerColoursTheCollage() throws Exception {
        // Opens the editor with two photos, which is enough for a collage.
        CollageMakerActivity activity = open(photo(Color.RED), photo(Color.GREEN)).get();
        activity.binding.backgroundButton.performClick();
        ColorPickerFragment picker = shown(activity, ColorPickerFragment.class);
        assertNotNull(picker);

        // Clicks the palette entry tagged color_view_2. background throws a checked
        // InterruptedException, which the lambda cannot throw, so the exception is rethrown as an
        // AssertionError.
        picker.requireView().findViewWithTag("color_view_2").performClick();
        waitFor("background", () -> {
            try {
                return background(activity) == 0xFF9C27B0;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    private static List<Integer> recentColours() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "recent_colors_palette");
        // The whole file is read in one call, and the assertion checks that this single read
        // filled the buffer.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(data.length, in.read(data));
        }
        List<Integer> colours = new ArrayList<>();
        // A wrapped ByteBuffer reads big-endian, so every 4 bytes become one colour. A file of 48
        // bytes gives 12 colours.
        ByteBuffer buffer = ByteBuffer.wrap(data);
        while (buffer.hasRemaining()) {
            colours.add(buffer.getInt());
        }
        return colours;
    }

    /** Drags in the sheet's colour space and closes the sheet; gives the custom colour picked. */
    private static int pickCustom(CollageMakerActivity activity) throws InterruptedException {
        activity.binding.backgroundButton.performClick();
        ColorPickerFragment picker = shown(activity, ColorPickerFragment.class);
        ColorSpaceView space = picker.requireView().findViewById(R.id.color_picker);
        // The view must be measured and laid out at 400 x 300 so that the touch at (150, 100)
        // falls inside it.
        space.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        space.layout(0, 0, 400, 300);
        space.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 100, 0));
        space.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 150, 100, 0));
        // The alpha is forced to opaque on both this value and the background read later, so the
        // comparison ignores alpha.
        int colour = space.getColor() | 0xFF000000;
        // Closing the sheet is part of the pick. The background is then polled until it carries
        // the same opaque colour.
        picker.dismiss();
        idle();
        waitFor("background", () -> {
            try {
                return (background(activity) | 0xFF000000) == colour;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        return colour;
    }

    // The recent colours file: newest first, at most 12, a colour picked again moves to the front.
    @Test
    public void recentColoursFileKeepsTwelveNewestFirstWithoutDuplicates() throws Exception {
        // Seeds the file with twelve opaque colours, 0xFF000001 to 0xFF00000C, in 48 bytes. This
        // happens before the editor opens so that it starts from a full list.
        ByteBuffer twelve = ByteBuffer.allocate(48);
        for (int i = 1; i <= 12; i++) {
            twelve.putInt(0xFF000000 | i);
        }
        File file = new File(app.getFilesDir(), "recent_colors_palette");
        java.nio.file.Files.write(file.toPath(), twelve.array());
        CollageMakerActivity activity = open(photo(Color.RED)).get();

        int custom = pickCustom(activity);
        List<Integer> colours = recentColours();
        // After one new pick the list is still 12 long: the custom colour is at index 0, the old
        // first entry moves to 1, and 0xFF00000B ends at 11, so 0xFF00000C is dropped.
        assertEquals(12, colours.size());
        assertEquals(custom, (int) colours.get(0));
        assertEquals(0xFF000001, (int) colours.get(1));
        assertEquals(0xFF00000B, (int) colours.get(11));

        // The same touch gives the same colour again, and an unchanged file shows that the repeat
        // did not add a second copy.
        assertEquals(custom, pickCustom(activity));
        assertEquals(colours, recentColours());
    }

    private static List<RangeChipsView> rangeViews(PlayingOrderBottomSheet sheet) {
        List<RangeChipsView> views = new ArrayList<>();
        // Only RangeChipsView children are kept, in display order, so any other views in the
        // container are skipped.
        for (int i = 0; i < sheet.getRangesContainer().getChildCount(); i++) {
            if (sheet.getRangesContainer().getChildAt(i) instanceof RangeChipsView) {
                views.add((RangeChipsView) sheet.getRangesContainer().getChildAt(i));
            }
        }
        return views;
    }

    /**
     * The values are given in the order start minutes, start seconds, end minutes, end seconds,
     * and the dialog is confirmed with OK.
     */
    private static void enterRange(CollageMakerActivity activity, String... values) {
        RangeDialogFragment dialog = shown(activity, RangeDialogFragment.class);
        EditText[] edits = {dialog.rangeStartMinutesEditText, dialog.rangeStartSecondsEditText,
                dialog.rangeEndMinutesEditText, dialog.rangeEndSecondsEditText};
        for (int i = 0; i < edits.length; i++) {
            edits[i].setText(values[i]);
        }
        ok(dialog);
    }

    private static Chip chip(RangeChipsView view, int index) {
        // The cast assumes every child of chipsContainer is a Chip. The index is the chip's
        // position, one per range.
        return (Chip) ((ViewGroup) view.findViewById(R.id.chipsContainer)).getChildAt(index);
    }

    // Series order, then a range added, one edited and one removed through the range dialog;
    // closing the sheet hands the ranges to the collage (6007 / 6008).
    @Test
    public void playingOrderSheetSetsTheVideosRanges() throws Exception {
        CollageMakerActivity activity = open(photo(Color.RED), video(3_000_000L), video(3_000_000L)).get();
        assertEquals(View.VISIBLE, activity.binding.playingOrderButton.getVisibility());
        // Before any change the length is 3 s: two 3 s videos played together, plus a photo.
        assertEquals(3_000_000L, (long) playing(activity).getSecond());
        activity.binding.playingOrderButton.performClick();
        PlayingOrderBottomSheet sheet = shown(activity, PlayingOrderBottomSheet.class);
        // Only the two videos get range views; the photo gets none.
        waitFor("video ranges", () -> sheet.rangeViews.size() == 2);
        List<RangeChipsView> views = rangeViews(sheet);

        sheet.requireView().findViewById(R.id.seriesView).performClick();
        assertEquals(List.of(new LongRange(0, 3_000_000L)), views.get(0).getRanges());
        // In series order the second video's range is shifted to start where the first ends: 3 s
        // to 6 s.
        assertEquals(List.of(new LongRange(3_000_000L, 6_000_000L)), views.get(1).getRanges());

        // Added to the first video: 0:07 - 0:09.
        views.get(0).findViewById(R.id.addRangeView).performClick();
        enterRange(activity, "0", "7", "0", "9");
        assertEquals(List.of(new LongRange(0, 3_000_000L), new LongRange(7_000_000L, 9_000_000L)), views.get(0).getRanges());
        // The second video's range edited to 0:01 - 0:04.
        chip(views.get(1), 0).performClick();
        enterRange(activity, "0", "1", "0", "4");
        // Clicking a chip edits that range in place instead of adding a new one, so the list keeps
        // a single entry.
        assertEquals(List.of(new LongRange(1_000_000L, 4_000_000L)), views.get(1).getRanges());
        // The first video's first range removed.
        chip(views.get(0), 0).performCloseIconClick();
        assertEquals(List.of(new LongRange(7_000_000L, 9_000_000L)), views.get(0).getRanges());
        // The length is now 9 s, the end of the latest range: 7–9 s for the first video, beyond
        // the second video's 1–4 s.
        assertEquals(9_000_000L, (long) sheet.playingOrderState.getDuration().getValue());

        // Closing the sheet is what hands the ranges to the collage, so the playback length is
        // polled until it becomes 9 s.
        sheet.requireView().findViewById(R.id.closeView).performClick();
        idle();
        waitFor("new duration", () -> {
            try {
                return playing(activity).getSecond() == 9_000_000L;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    // The range dialog's cancel leaves the ranges; equal start and end are a valid range; parallel
    // order starts every video at 0.
    @Test
    public void rangeDialogCancelKeepsRangesAndParallelRestartsThem() throws Exception {
        CollageMakerActivity activity = open(video(3_000_000L), video(2_000_000L)).get();
        activity.binding.playingOrderButton.performClick();
        PlayingOrderBottomSheet sheet = shown(activity, PlayingOrderBottomSheet.class);
        waitFor("video ranges", () -> sheet.rangeViews.size() == 2);
        List<RangeChipsView> views = rangeViews(sheet);
        // Kept so the cancel can be compared against the list as it was before.
        List<LongRange> before = views.get(1).getRanges();

        views.get(1).findViewById(R.id.addRangeView).performClick();
        RangeDialogFragment dialog = shown(activity, RangeDialogFragment.class);
        ((AlertDialog) dialog.requireDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(before, views.get(1).getRanges());

        chip(views.get(1), 0).performClick();
        enterRange(activity, "0", "5", "0", "5");
        // An edit from 0:05 to 0:05 is accepted as a zero-length range of 5 s to 5 s.
        assertEquals(List.of(new LongRange(5_000_000L, 5_000_000L)), views.get(1).getRanges());

        sheet.requireView().findViewById(R.id.parallelView).performClick();
        assertEquals(List.of(new LongRange(0, 3_000_000L)), views.get(0).getRanges());
        assertEquals(List.of(new LongRange(0, 2_000_000L)), views.get(1).getRanges());
        // In parallel order each video runs from 0 for its own length, and the length of the whole
        // is the longest video, 3 s.
        assertEquals(3_000_000L, (long) sheet.playingOrderState.getDuration().getValue());
    }

    private static int videoCount(CollageMakerActivity activity) {
        // Counts every row in the external video collection; try-with-resources closes the cursor.
        // The source videos that tests add are counted too.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** The encoder thread that runs the export task, taken while it runs. */
    private static EncoderThread encoderThread(ExportTask task) {
        // Scans all live threads and matches the task by identity. The scan only finds the thread
        // while it is alive, so it must be called while the export runs.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof EncoderThread && ((EncoderThread) thread).exportTask == task) {
                return (EncoderThread) thread;
            }
        }
        throw new AssertionError("no encoder thread");
    }

    /** The track of the written file whose mime type starts with kind ("video/", "audio/"). */
    private static MediaDevice.Track track(ShadowDeviceMuxer.Written written, String kind) {
        for (MediaDevice.Track track : written.tracks) {
            // Returns the first track whose mime type starts with the given prefix, and fails the
            // test if there is none.
            if (track.format.getString(MediaFormat.KEY_MIME).startsWith(kind)) {
                return track;
            }
        }
        throw new AssertionError("no " + kind + " track");
    }

    // Video: an MP4 in the media library under Movies/Collages/, written with the export's
    // settings (H.264 of the chosen size at 25 fps and the bit rate 25 x 2 x pixels x 0.07, AAC at
    // 44100 Hz stereo, as long as the collage), and the export screen started on its task.
    // Native graphics, as the start runs the app. Its video is silent: a JVM lets one Robolectric
    // sandbox load the native `resample` stand-in, and the legacy graphics tests' sandbox does.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void videoCollageExportsAnMp4UnderCollages() throws Exception {
        // Channel count 0 makes the source video silent.
        CollageMakerActivity activity = open(photo(Color.RED), video(2_000_000L, 0)).get();
        ExportTask task = export(activity);
        assertFalse(task.output.isImage());
        waitFor("finished export", () -> task.getState().isReady());

        File[] files = new File(Environment.getExternalStorageDirectory(), "Movies/Collages").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".mp4"));
        // Two rows: the source video and the exported one.
        assertEquals(2, videoCount(activity));
        ShadowDeviceMuxer.Written written = ShadowDeviceMuxer.written(files[0].getPath());
        // The muxer record must have been stopped, and it must hold exactly one video track and
        // one audio track.
        assertTrue(written.stopped);
        assertEquals(2, written.tracks.size());
        MediaDevice.Track video = track(written, "video/");
        MediaFormat format = video.format;
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, format.getString(MediaFormat.KEY_MIME));
        assertEquals(chosen[0], format.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(chosen[1], format.getInteger(MediaFormat.KEY_HEIGHT));
        assertEquals(25, format.getInteger(MediaFormat.KEY_FRAME_RATE));
        // The expected bit rate for 1280 x 720 would be 25 × 2 × 921600 × 0.07 = 3,225,600, with
        // the int cast cutting off any fraction.
        assertEquals((int) (25 * 2 * (chosen[0] * chosen[1]) * 0.07), format.getInteger(MediaFormat.KEY_BIT_RATE));
        MediaFormat audio = track(written, "audio/").format;
        assertEquals(MediaFormat.MIMETYPE_AUDIO_AAC, audio.getString(MediaFormat.KEY_MIME));
        assertEquals(44100, audio.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        // The audio track is AAC stereo at 44100 Hz even though the source video is silent.
        assertEquals(2, audio.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
        // The video runs to the end of its last frame: 1/25 s after that frame's time.
        long lastUs = video.timesUs.get(video.timesUs.size() - 1);
        // A frame lasts 40,000 µs at 25 fps, so a last frame at 1,960,000 µs ends at exactly 2 s.
        // The check allows a difference of up to 333,333 µs.
        assertTrue("video lasts " + lastUs, Math.abs(lastUs + 40_000L - 2_000_000L) < 333_333L);
    }

    // The check after an export refuses a file that differs from what the encoder was asked for:
    // here a collage one second longer than the file written.
    @Test
    public void encoderVerifyTaskRefusesAFileOfAnotherDuration() throws Exception {
        CollageMakerActivity activity = open(photo(Color.RED), video(2_000_000L)).get();
        ExportTask task = export(activity);
        // Found right away, while the encoder is still running, because the thread scan finds only
        // live threads.
        EncoderThread encoder = encoderThread(task);
        waitFor("finished export", () -> task.getState().isReady());
        // Waiting for the thread to end means the duration change below does not race with the
        // encoder.
        encoder.join(10_000);

        // The file lasts 2 s but the encoder now expects 3 s.
        encoder.durationUs += 1_000_000L;
        try {
            new EncoderVerifyTask(encoder).invoke();
            // fail throws an AssertionError, which the catch below does not take, so the test
            // fails if the check passes.
            fail("a file one second short passed the check");
        } catch (IllegalStateException e) {
            assertEquals("Check failed.", e.getMessage());
        }
    }

    // Photos only, below API 29: the write permission is asked (request 100), and once
    // granted the JPEG of the chosen size is written to Pictures/Collages/.
    // Native graphics, so that the JPEG is a real one.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoCollageBelowApi29AsksPermissionThenExportsAJpeg() throws Exception {
        // Simulates a device below API 29. The @After hook restores the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        CollageMakerActivity activity = open(photo(Color.RED), photo(Color.BLUE)).get();
        // With photos only, the first click asks for the write permission instead of showing the
        // resolution dialog.
        activity.binding.exportButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{WRITE}, request.requestedPermissions);

        shadowOf(app).grantPermissions(WRITE);
        // The permission is granted in the shadow and the result is delivered directly, the way
        // the system would deliver it, and the flow continues to the resolution dialog.
        activity.onRequestPermissionsResult(100, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ExportTask task = chooseResolution(activity);
        assertTrue(task.output.isImage());
        waitFor("finished export", () -> task.getState().isReady());

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Collages");
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpeg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the mime type and the size from the file's header without
        // decoding any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(chosen[0], options.outWidth);
        assertEquals(chosen[1], options.outHeight);
    }

    // Below API 29 a refusal the system may ask again leaves the editor as it was; when it
    // will not ask again, the rationale dialog (request 12) answers the editor without a throw.
    @Test
    public void refusedWritePermissionBelowApi29() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        CollageMakerActivity activity = open(photo(Color.RED)).get();
        activity.binding.exportButton.performClick();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Drains any start that is already queued, so that the final null check covers only starts
        // after the refusals.
        shadowOf(activity).getNextStartedActivity();

        PackageManager pm = app.getPackageManager();
        shadowOf(pm).setShouldShowRequestPermissionRationale(WRITE, true);
        activity.onRequestPermissionsResult(100, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        // The system may still ask again, so no dialog of any kind is shown and the editor stays
        // open.
        assertNull(shown(activity, DialogFragment.class));
        assertFalse(activity.isFinishing());

        shadowOf(pm).setShouldShowRequestPermissionRationale(WRITE, false);
        activity.onRequestPermissionsResult(100, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        PermissionRationaleDialog rationale = shown(activity, PermissionRationaleDialog.class);
        assertNotNull(rationale);
        // With no second prompt possible, the rationale dialog appears, and its target request
        // code tells which request it answers.
        assertEquals(12, rationale.getTargetRequestCode());
        ok(rationale);
        // Confirming the dialog closes it, leaves the editor open, and starts no other screen.
        assertNull(shown(activity, DialogFragment.class));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // Leaving the export screen cancels the export under way: the encoder stops at its next step and
    // the task never finishes.
    @Test
    public void leavingTheExportScreenCancelsTheExport() throws Exception {
        // A 120 s video makes the export long enough to be caught part way through.
        CollageMakerActivity activity = open(video(120_000_000L)).get();
        activity.binding.exportButton.performClick();
        waitFor("resolution dialog", () -> shown(activity, ResolutionDialogFragment.class) != null);
        // Confirms whichever size is checked by default. Unlike chooseResolution, no size is
        // parsed here.
        ok(shown(activity, ResolutionDialogFragment.class));
        Intent started = shadowOf(activity).getNextStartedActivity();
        ExportTask task = TaskRegistry.tasks.get(started.getStringExtra("task_id"));
        // The export screen is built from the started intent so that it attaches to the same task
        // through its task id.
        ActivityController<CollageExportActivity> screen = Robolectric.buildActivity(CollageExportActivity.class, started).setup();
        waitFor("progress", () -> task.getState().progress > 0);

        // Destroying the screen is what has to mark the task as cancelled.
        screen.pause().stop().destroy();
        assertTrue(task.getState().cancelled);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof EncoderThread) {
                // Waits up to 10 s for each encoder thread and then requires it to have ended.
                thread.join(10_000);
                assertFalse(thread.isAlive());
            }
        }
        // The stage stays RUNNING with progress below 1, which shows the task was stopped and not
        // completed.
        assertEquals(LoadState.RUNNING, task.getState().stage);
        assertTrue(task.getState().progress < 1);
        // The unfinished item stays out of the media library's listing.
        assertEquals(1, videoCount(activity));
    }
}
