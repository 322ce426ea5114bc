/*
 * Drives CollageMakerActivity on Robolectric while its collage thread runs for real. Items are
 * passed as GalleryItem extras built from MediaStoreProvider rows, a SurfaceHost gives the surface
 * view a 1000x2000 surface, and touches and key events go through the real dispatch paths. The
 * Params returned by open is the object the collage thread changes, so checks on it poll through
 * await rather than reading once. MediaDevice's video decoder cap is static and is reset after
 * each test. Teardown destroys the surface before ending the activity and then joins the collage
 * thread. Helpers turn the layout's normalized coordinates into view pixels for touches.
 */
package com.dalnono.videocollage.activities.collage_maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DecoderErrorDialog;
import app.events.EventQueue;
import app.gallery.adapters.GalleryItem;
import app.model.AspectRatio;
import app.model.Layout;
import app.model.LayoutTriangle;
import app.model.Size2;
import app.thread.ViewCollageThread;
import app.ui.CellMode;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.views.LayoutItemView;
import com.dalnono.videocollage.views.RatioView;

import host.SurfaceHost;
import host.media.MediaDevice;
import host.media.MediaStoreProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import media.ItemHandle;

import params.Params;

import presets.LayoutPresets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CollageMakerActivityTest {
    /**
     * Set by open; teardown ends the activity only when a test opened one.
     */
    private ActivityController<CollageMakerActivity> controller;
    private CollageMakerActivity activity;
    /**
     * The collage thread behind the layout sender, joined in teardown.
     */
    private ViewCollageThread thread;
    /**
     * Set by show or directly by a test; teardown destroys its surface only if one was created.
     */
    private SurfaceHost host;

    @After
    public void closeTheEditor() throws InterruptedException {
        // The decoder cap is static across tests, so one test's limit of 1 would otherwise carry
        // into the next.
        MediaDevice.setMaxVideoDecoders(Integer.MAX_VALUE);
        if (host != null) {
            // Destroyed while the activity's view still exists, before the lifecycle calls below.
            host.destroy(activity.findViewById(R.id.collageSurfaceView));
        }
        if (controller != null) {
            controller.pause().stop().destroy();
            // Waits up to 5 s for the collage thread to end after the activity is destroyed; join
            // returns at the timeout even if the thread is still alive.
            thread.join(5000);
        }
    }

    /** Runs the main looper until done holds, as the collage thread answers on it. */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // A 20 s deadline turns a hang into a failing assertion that names what never came.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("no " + what + " in time", System.currentTimeMillis() < deadline);
            // idleFor advances the main looper's clock by 10 ms and runs what fell due, such as
            // answers the collage thread posted. The sleep gives that thread real time to work,
            // since the looper does not drive it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** Opens the editor as the gallery does, with the rows as "gallery_items", and waits until it has loaded them. */
    private Params open(MediaStoreProvider.MediaRow... rows) throws InterruptedException {
        GalleryItem[] items = new GalleryItem[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // Each row's id and date are carried over, and the kind is 2 for a video and 1 for a
            // photo. The album fields are the same for every item.
            items[i] = new GalleryItem((int) rows[i].id, rows[i].video ? 2 : 1, rows[i].dateModifiedSeconds, "1", "Camera");
        }
        return open(items);
    }

    private Params open(GalleryItem... items) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageMakerActivity.class)
                .putExtra("gallery_items", items);
        controller = Robolectric.buildActivity(CollageMakerActivity.class, intent).setup();
        activity = controller.get();
        // The collage thread is reached through the layout sender, which must be an EventQueue
        // here.
        thread = (ViewCollageThread) ((EventQueue) activity.viewModel.senders.layout).thread;
        View progress = activity.findViewById(R.id.seekingProgressBarContainer);
        // The seeking progress container is hidden once the contents are loaded.
        await("contents", () -> progress.getVisibility() == View.GONE);
        // The thread's Params, which the tests below read repeatedly as the thread changes it.
        return thread.slot.owner;
    }

    /** Gives the editor's surface view a surface of 1000x2000 and waits until the collage draws on it. */
    private void show() throws InterruptedException {
        host = SurfaceHost.create(activity.findViewById(R.id.collageSurfaceView), 1000, 2000);
        // The preview is up once the thread has a render surface that holds a window.
        await("preview", () -> thread.renderSurface != null && thread.renderSurface.window != null);
    }

    /** Waits until the collage thread has handled what was sent before. */
    private void sync() throws InterruptedException {
        boolean[] answered = {false};
        // The Callback is tied to the activity, and its answer arrives on the main looper that
        // await drives.
        activity.viewModel.mediaContents.getMediaContents(new com.dalnono.videocollage.utils.Callback<>(activity, contents -> {
            answered[0] = true;
            return kotlin.Unit.INSTANCE;
        }));
        await("answer", () -> answered[0]);
    }

    /** Drags the bar's thumb to percent of its track, as a finger does. */
    private static void drag(SeekBar bar, int percent) {
        // Idled first so the bar is laid out and has a width to aim at.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bar.getWidth() > 0);
        // x lies inside the padded track. For a 500 px bar with 20 px padding on each side, 50
        // percent gives 20 + 460 × 0.5 = 250.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * percent / 100f;
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 10 ms apart, move the thumb there as a tap on the track
        // does.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int drawableOf(ImageView view) {
        // The resource id the shown drawable was created from, so icons can be compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensWithTheItemsInTheDefaultLayoutItsExportSizesAndThePreview() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        Params collage = open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addPhoto("Camera", 110, Color.GREEN, 48, 64),
                media.addVideo("Camera", 120));

        // Three items take the first layout offered for three, and the video, added last, fills
        // the third slot.
        assertEquals(LayoutPresets.layoutsFor(3)[0], collage.layout.id);
        assertTrue(collage.layout.slots[2].content instanceof ItemHandle);
        // Export sizes are grouped by ratio, and the 1:1 group must include 1080x1080.
        assertTrue(activity.viewModel.cellEditing.sizesByRatio.getValue().get(new AspectRatio(1, 1))
                .contains(new Size2(1080, 1080)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playingOrderButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutButton).getVisibility());
        // No fragment means no dialog opened, so all three items decoded.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        show();
        sync();
        // The default 1:1 collage fills the width of the 1000x2000 view.
        assertEquals(new Size2(1000, 1000), collage.size);
    }

    @Test
    public void aVideoThatCannotBeDecodedBesideTheOthersIsLeftOutWithTheDecoderErrorDialog() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        // Only one video decoder is free, so one of the two videos cannot be decoded.
        MediaDevice.setMaxVideoDecoders(1);
        Params collage = open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addVideo("Camera", 110),
                media.addVideo("Camera", 120));
        await("dialog", () -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof DecoderErrorDialog);
        // The layout drops to two slots: the photo and the one video that could be decoded.
        assertEquals(2, collage.layout.slots.length);
        assertTrue(collage.layout.slots[1].content instanceof ItemHandle);
    }

    @Test
    public void aRecreatedEditorWhoseVideosNoLongerAllDecodeTakesTheSmallerLayout() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        Params collage = open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addVideo("Camera", 110),
                media.addVideo("Camera", 120));
        // Before the recreation all three items fit.
        assertEquals(3, collage.layout.slots.length);

        // Recreated when the phone has one video decoder left: the layout's slots shrink to the two items kept.
        MediaDevice.setMaxVideoDecoders(1);
        // The checks below read the collage object held from before the recreation, so they rely
        // on the thread still changing that same Params.
        activity = controller.recreate().get();
        View progress = activity.findViewById(R.id.seekingProgressBarContainer);
        await("contents", () -> progress.getVisibility() == View.GONE);
        // The layout is replaced with the first one offered for two items.
        assertEquals(LayoutPresets.layoutsFor(2)[0], collage.layout.id);
        assertTrue(collage.layout.slots[1].content instanceof ItemHandle);
        await("dialog", () -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof DecoderErrorDialog);
    }

    @Test
    public void playsPausesShowsTheTimeAndSeeks() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addVideo("Camera", 120));
        show();
        ImageView playPause = activity.findViewById(R.id.playPauseView);
        TextView label = activity.findViewById(R.id.playingTimeTextView);
        SeekBar bar = activity.findViewById(R.id.playingTimeBar);
        // Playback starts on its own, so the button first shows the pause icon.
        assertEquals(R.drawable.ic_round_pause_24, drawableOf(playPause));
        assertEquals(View.VISIBLE, bar.getVisibility());

        playPause.performClick();
        assertEquals(R.drawable.ic_round_play_arrow_24, drawableOf(playPause));
        // The click changes both the icon and the view model's playing flag.
        assertFalse(activity.viewModel.playbackState.playing);

        // Released at the middle of the 3 s video: the collage goes to 1.5 s, and the ticker shows it.
        drag(bar, 50);
        View progress = activity.findViewById(R.id.seekingProgressBarContainer);
        // The seek shows its progress at once, before the collage thread answers.
        assertEquals(View.VISIBLE, progress.getVisibility());
        await("seek", () -> progress.getVisibility() == View.GONE);
        // The label shows whole seconds, so 1.5 s reads 0:01.
        await("time label", () -> "0:01".contentEquals(label.getText()));
        // Progress is a percentage of the length, so the middle reads 50.
        assertEquals(50, bar.getProgress());

        playPause.performClick();
        assertEquals(R.drawable.ic_round_pause_24, drawableOf(playPause));
        // Playing on from 1.5 s, the label reaches 0:02 after half a second.
        await("playing on", () -> "0:02".contentEquals(label.getText()));
    }

    @Test
    public void theLayoutListDrawsTheLayoutsOfTheItemCountAndAppliesTheOneTapped() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        Params collage = open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addPhoto("Camera", 110, Color.GREEN, 48, 64),
                media.addVideo("Camera", 120));
        activity.findViewById(R.id.layoutButton).performClick();
        RecyclerView list = activity.findViewById(R.id.bottomContentView).findViewById(R.id.recyclerView);
        // The list's adapter is set only once the layouts for the item count have arrived.
        await("layouts", () -> list.getAdapter() != null);
        int[] layouts = LayoutPresets.layoutsFor(3);
        assertEquals(layouts.length, list.getAdapter().getItemCount());
        // Measured and laid out by hand at 1000x200, since nothing runs a layout pass on the list
        // here; without it no view holder is bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        LayoutItemView preview = findLayoutItemView(holder.itemView);
        // Layout 1 for three items draws one path per cell.
        assertEquals(3, preview.layoutShape.paths.length);

        holder.itemView.performClick();
        // The tap applies layouts[1], and the items keep their slots, with the video still in the
        // third.
        await("layout", () -> collage.layout.id == layouts[1]);
        assertEquals(3, collage.layout.slots.length);
        assertTrue(collage.layout.slots[2].content instanceof ItemHandle);
    }

    private static LayoutItemView findLayoutItemView(View view) {
        // Searches depth first and returns the first LayoutItemView in the tree, or null when a
        // group holds none.
        if (view instanceof LayoutItemView) {
            return (LayoutItemView) view;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            LayoutItemView found = findLayoutItemView(group.getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aRatioTappedInTheRatioListReshapesTheCollageAndItsExportSizes() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        Params collage = open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addVideo("Camera", 120));
        show();
        activity.findViewById(R.id.ratioButton).performClick();
        // The 16:9 view is picked by its ratio, not by its place in the list.
        RatioView wide = null;
        for (RatioView view : ((app.ratio2.RatioListController) activity.activeEditor).getRatioViews()) {
            if (view.getRatio().equals(new AspectRatio(16, 9))) {
                wide = view;
            }
        }
        assertNotNull(wide);
        assertEquals(View.VISIBLE, wide.getVisibility());
        wide.performClick();
        // The ratio is stored at once on the main thread, and the collage size follows later from
        // the collage thread.
        assertEquals(new AspectRatio(16, 9), activity.viewModel.cellEditing.getAspectRatio());
        // At 16:9 a collage 1000 px wide is 1000 × 9 / 16 = 562.5 px tall, truncated to 562.
        await("16:9 collage", () -> new Size2(1000, 562).equals(collage.size));

        // The back key closes the list, not the editor.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // activeEditor being null means the list was closed.
        assertEquals(null, activity.activeEditor);
        assertFalse(activity.isFinishing());

        // The export offers the sizes of the new ratio.
        activity.findViewById(R.id.exportButton).performClick();
        await("resolution dialog", () -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        // The dialog's arguments carry the sizes under "resolutions" as pairs of Integer width and
        // height.
        Object[] sizes = (Object[]) activity.getSupportFragmentManager().getFragments().get(0).requireArguments()
                .getSerializable("resolutions");
        assertTrue(sizes.length > 0);
        for (Object size : sizes) {
            Object[] widthAndHeight = (Object[]) size;
            // Each pair must be within 0.02 of 16/9 ≈ 1.778; for example 1920x1080 gives 1.778.
            assertEquals(16 / 9f, (Integer) widthAndHeight[0] / (float) (Integer) widthAndHeight[1], 0.02f);
        }
    }

    @Test
    public void theBorderEditorSendsPaddingAndBorderToTheCollage() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        Params collage = open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addVideo("Camera", 120));
        show();
        activity.findViewById(R.id.borderButton).performClick();
        View editor = activity.findViewById(R.id.bottomContentView);
        // The bottom content turns visible once the border editor is shown.
        await("border editor", () -> editor.getVisibility() == View.VISIBLE);
        float maxPadding = activity.getResources().getDimension(R.dimen.max_collage_padding);
        float maxBorder = activity.getResources().getDimension(R.dimen.max_collage_border);

        SeekBar paddingBar = editor.findViewById(R.id.paddingSeekBar);
        drag(paddingBar, 50);
        drag(editor.findViewById(R.id.borderSeekBar), 100);
        // The padding in px is the bar's percentage of the largest padding, truncated. With a 40
        // px maximum, 50 gives 20 px.
        int padding = (int) (paddingBar.getProgress() / 100f * maxPadding);
        // At 100 the border is the largest one, truncated to whole px.
        int border = (int) maxBorder;
        assertTrue(padding > 0);
        assertEquals(padding + " px", ((TextView) editor.findViewById(R.id.paddingValueView)).getText().toString());
        assertEquals(border + " px", ((TextView) editor.findViewById(R.id.borderValueView)).getText().toString());
        // The collage stores both values as fractions of its 1000 px width. Spacing counts the
        // padding twice, so 20 px gives 0.04, and radius is border / 1000.
        await("padding", () -> Math.abs(collage.layout.spacing - 2f * padding / 1000) < 1e-6);
        await("border", () -> Math.abs(collage.layout.radius - border / 1000f) < 1e-6);

        // A tap beside the editor closes it.
        activity.findViewById(R.id.collageMotionEventThieveView).performClick();
        assertEquals(null, activity.activeEditor);
        assertEquals(View.GONE, activity.findViewById(R.id.collageMotionEventThieveView).getVisibility());
    }

    @Test
    public void aCollageOfOnePhotoOffersNoBorderAndNoPlaying() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        open(media.addPhoto("Camera", 100, Color.RED, 64, 48));
        show();
        // A single photo has nothing to play, so the play button, time bar and order button are
        // all hidden.
        await("no play controls", () -> activity.findViewById(R.id.playPauseView).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.playingTimeBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.playingOrderButton).getVisibility());

        activity.findViewById(R.id.borderButton).performClick();
        View editor = activity.findViewById(R.id.bottomContentView);
        await("border editor", () -> editor.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.paddingSeekBar).getVisibility());
        // Only the border controls are hidden; the padding stays editable.
        assertEquals(View.GONE, editor.findViewById(R.id.borderSeekBar).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.borderValueView).getVisibility());
    }

    /** The middle of the cell, as seen in the 1000x2000 view of a 1000x1000 collage. */
    private static float[] middleOf(Layout layout, int slot) {
        LayoutTriangle cell = layout.slots[slot];
        float x = 0;
        float y = 0;
        for (int index : cell.indices) {
            x += layout.coords[2 * index] / cell.indices.length;
            y += layout.coords[2 * index + 1] / cell.indices.length;
        }
        // The slot's corners, averaged in the layout's -1..1 coordinates, are mapped to view
        // pixels. x spans the 1000 px width. y is flipped and offset by 500, because the 1000 px
        // square sits in the middle of the 2000 px view. For example y = 1, the top of the
        // collage, gives 2000 - (500 + 1000) = 500.
        return new float[]{(x + 1) / 2 * 1000, 2000 - (500 + (y + 1) / 2 * 1000)};
    }

    /** Opens a collage of a photo and a video, shows it and touches the slot's cell, which is then edited. */
    private Params editCell(int slot) throws InterruptedException {
        MediaStoreProvider media = MediaStoreProvider.install();
        Params collage = open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addVideo("Camera", 120));
        show();
        // Synced after show so the collage is already sized to the surface when the cell is
        // touched.
        sync();
        tapCell(collage.layout, slot);
        // Touching a cell while watching switches to cell editing.
        await("cell mode", () -> activity.viewModel.cellEditing.cellMode.getValue() == CellMode.CELL_EDITING);
        return collage;
    }

    private void tapCell(Layout layout, int slot) {
        float[] middle = middleOf(layout, slot);
        // A tap is a finger put down and lifted at one point, with moves that go nowhere.
        fingers(new float[][]{middle}, new float[][]{middle});
    }

    /**
     * Puts one or two fingers on the surface at from (x, y pairs), moves them to to in ten steps and
     * lifts them.
     */
    private void fingers(float[][] from, float[][] to) {
        SurfaceView surface = activity.findViewById(R.id.collageSurfaceView);
        int count = from.length;
        long now = SystemClock.uptimeMillis();
        // The first finger goes down alone. A second one is announced with ACTION_POINTER_DOWN for
        // pointer index 1, shifted into the action's index bits.
        surface.dispatchTouchEvent(event(now, now, MotionEvent.ACTION_DOWN, from, 1));
        if (count == 2) {
            surface.dispatchTouchEvent(event(now, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), from, 2));
        }
        for (int step = 1; step <= 10; step++) {
            float[][] at = new float[count][];
            for (int i = 0; i < count; i++) {
                // Each step moves a tenth of the way: going from 100 to 200, step 3 is at 130.
                at[i] = new float[]{from[i][0] + (to[i][0] - from[i][0]) * step / 10, from[i][1] + (to[i][1] - from[i][1]) * step / 10};
            }
            // Moves come 10 ms apart, from now + 10 to now + 100.
            surface.dispatchTouchEvent(event(now, now + 10 * step, MotionEvent.ACTION_MOVE, at, count));
        }
        if (count == 2) {
            // The second finger lifts first, at now + 110, while both pointers are still reported.
            surface.dispatchTouchEvent(event(now, now + 110, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to, 2));
        }
        // The final up reports only pointer 0, at its end point.
        surface.dispatchTouchEvent(event(now, now + 120, MotionEvent.ACTION_UP, to, 1));
    }

    private static MotionEvent event(long down, long time, int action, float[][] at, int count) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, 0 and 1, so each finger keeps its id through the
            // gesture.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[i][0];
            coords[i].y = at[i][1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // No meta or button state, precision 1 on both axes, and zero for device, edge flags,
        // source and flags.
        return MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The width of the box around the cell picture's corners. */
    private static float spanOf(LayoutTriangle cell) {
        float min = Float.MAX_VALUE;
        // Starts at -Float.MAX_VALUE, because Float.MIN_VALUE is the smallest positive float, not
        // the most negative one.
        float max = -Float.MAX_VALUE;
        // Only even indices are read: the x of each corner.
        for (int i = 0; i < cell.coords.length; i += 2) {
            min = Math.min(min, cell.coords[i]);
            max = Math.max(max, cell.coords[i]);
        }
        return max - min;
    }

    @Test
    public void aTouchedCellIsEditedFittedAndMutedAndBackLeavesIt() throws Exception {
        Params collage = editCell(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cellEditingTopBarView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutEditingTopBarView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutEditingBottomBarView).getVisibility());
        ImageView mute = activity.findViewById(R.id.cellMuteButton);
        await("sound icon", () -> mute.getVisibility() == View.VISIBLE);
        // A video cell starts with its sound on.
        assertEquals(R.drawable.round_volume_up_24, drawableOf(mute));

        // A finger dragged right moves the cell's picture right.
        LayoutTriangle cell = collage.layout.slots[1];
        float left = cell.coords[0];
        float[] middle = middleOf(collage.layout, 1);
        fingers(new float[][]{middle}, new float[][]{{middle[0] + 100, middle[1]}});
        // After a 100 px drag to the right, the picture's first corner x must grow by more than
        // 0.1.
        await("moved picture", () -> cell.coords[0] > left + 0.1f);

        int state = cell.fitMode;
        activity.findViewById(R.id.cellFitButton).performClick();
        sync();
        // The fit button switches the cell's fit mode, and sync waits until the thread has applied
        // it.
        assertTrue(state != cell.fitMode);

        mute.performClick();
        await("muted", () -> mute.getVisibility() == View.VISIBLE && drawableOf(mute) == R.drawable.round_volume_off_24);
        // Muting starts no seek, so the seeking progress stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.seekingProgressBarContainer).getVisibility());

        // The back key leaves cell mode instead of closing the editor.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        await("watching", () -> activity.viewModel.cellEditing.cellMode.getValue() == CellMode.WATCHING);
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutEditingTopBarView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cellEditingTopBarView).getVisibility());

        // Out of cell mode, the back key closes the editor.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // With no editor and no cell mode left, back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoFingersZoomAndTurnTheCellsPicture() throws Exception {
        Params collage = editCell(1);
        LayoutTriangle cell = collage.layout.slots[1];
        float[] m = middleOf(collage.layout, 1);

        float span = spanOf(cell);
        // Fingers 100 px apart spread to 200 px, doubling their distance, and the picture's span
        // must grow past 1.5 times.
        fingers(new float[][]{{m[0] - 50, m[1]}, {m[0] + 50, m[1]}}, new float[][]{{m[0] - 100, m[1]}, {m[0] + 100, m[1]}});
        await("zoomed picture", () -> spanOf(cell) > span * 1.5f);

        // A quarter turn of the fingers turns the corners a quarter turn about the picture's middle.
        float[] before = cell.coords.clone();
        // The copy is compared with the live coords. The pair goes from horizontal to vertical, a
        // 90° turn, and 10° either way is allowed.
        fingers(new float[][]{{m[0] - 100, m[1]}, {m[0] + 100, m[1]}}, new float[][]{{m[0], m[1] - 100}, {m[0], m[1] + 100}});
        await("turned picture", () -> Math.abs(Math.abs(turnOf(before, cell.coords)) - 90) < 10);
    }

    /** The angle in degrees by which the first corner turned about the corners' middle. */
    private static double turnOf(float[] before, float[] after) {
        double[] b = {before[0] - meanOf(before, 0), before[1] - meanOf(before, 1)};
        double[] a = {after[0] - meanOf(after, 0), after[1] - meanOf(after, 1)};
        // atan2 gives each corner's angle about the corners' middle, so the difference can range
        // from -360 to 360.
        double degrees = Math.toDegrees(Math.atan2(a[1], a[0]) - Math.atan2(b[1], b[0]));
        // Adding 540 keeps the value positive before %, and the result lies in -180..180. A
        // difference of 270 gives (810 % 360) - 180 = -90.
        return (degrees + 540) % 360 - 180;
    }

    private static float meanOf(float[] coords, int axis) {
        float sum = 0;
        for (int i = axis; i < coords.length; i += 2) {
            sum += coords[i];
        }
        // Half the array length is the number of corners, since coordinates come in x, y pairs.
        return sum / (coords.length / 2);
    }

    @Test
    public void aPhotoCellHasNoSoundButtonAndItsBackButtonLeavesIt() throws Exception {
        Params collage = editCell(0);
        // Synced again so the cell bar reflects the photo cell before its buttons are read.
        sync();
        assertEquals(View.GONE, activity.findViewById(R.id.cellMuteButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cellFitButton).getVisibility());

        // The cell bar's back button leaves cell mode.
        activity.findViewById(R.id.cellBackButton).performClick();
        await("watching", () -> activity.viewModel.cellEditing.cellMode.getValue() == CellMode.WATCHING);
        // Leaving cell mode brings the layout bottom bar back.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutEditingBottomBarView).getVisibility());
    }

    @Test
    public void theEditorClosesWhenItsSurfaceComesAfterAnItemLeftTheLibrary() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        MediaStoreProvider.MediaRow photo = media.addPhoto("Camera", 100, Color.RED, 64, 48);
        // A video picked and then removed from the library: its row is gone, the device still reads its clip.
        GalleryItem gone = new GalleryItem(99, 2, 120, "1", "Camera");
        // Only the photo is in the provider; the item with id 99 has no row.
        open(new GalleryItem((int) photo.id, 1, 100, "1", "Camera"), gone);
        host = SurfaceHost.create(activity.findViewById(R.id.collageSurfaceView), 1000, 2000);
        // The surface's arrival alone finishes the activity; nothing else is awaited.
        assertTrue(activity.isFinishing());
        // The collage is let go without ever drawing on the surface.
        assertTrue(activity.viewModel.renderer.released);
        // The thread ends after the renderer is released, and join waits for that.
        thread.join(5000);
        assertFalse(thread.isAlive());
        // The render surface object remains but holds no window.
        assertEquals(null, thread.renderSurface.window);
    }
}
