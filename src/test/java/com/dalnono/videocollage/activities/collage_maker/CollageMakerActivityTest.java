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
    private ActivityController<CollageMakerActivity> controller;
    private CollageMakerActivity activity;
    private ViewCollageThread thread;

    /** Runs the main looper until done holds, as the collage thread answers on it. */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertTrue("no " + what + " in time", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** Opens the editor as the gallery does, with the rows as "gallery_items", and waits until it has loaded them. */
    private Params open(MediaStoreProvider.MediaRow... rows) throws InterruptedException {
        GalleryItem[] items = new GalleryItem[rows.length];
        for (int i = 0; i < rows.length; i++) {
            items[i] = new GalleryItem((int) rows[i].id, rows[i].video ? 2 : 1, rows[i].dateModifiedSeconds, "1", "Camera");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollageMakerActivity.class)
                .putExtra("gallery_items", items);
        controller = Robolectric.buildActivity(CollageMakerActivity.class, intent).setup();
        activity = controller.get();
        thread = (ViewCollageThread) ((EventQueue) activity.viewModel.bundle.q).thread;
        View progress = activity.findViewById(R.id.seekingProgressBarContainer);
        await("contents", () -> progress.getVisibility() == View.GONE);
        return thread.slot.owner;
    }

    /** Gives the editor's surface view a surface of 1000x2000 and waits until the collage draws on it. */
    private SurfaceHost show() throws InterruptedException {
        SurfaceHost host = SurfaceHost.create(activity.findViewById(R.id.collageSurfaceView), 1000, 2000);
        await("preview", () -> thread.renderThread != null && thread.renderThread.window != null);
        return host;
    }

    /** Waits until the collage thread has handled what was sent before. */
    private void sync() throws InterruptedException {
        boolean[] answered = {false};
        activity.viewModel.mediaContents.getMediaContents(new com.dalnono.videocollage.utils.Callback<>(activity, contents -> {
            answered[0] = true;
            return kotlin.Unit.INSTANCE;
        }));
        await("answer", () -> answered[0]);
    }

    /** Drags the bar's thumb to percent of its track, as a finger does. */
    private static void drag(SeekBar bar, int percent) {
        assertTrue(bar.getWidth() > 0);
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * percent / 100f;
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensWithTheItemsInTheDefaultLayoutItsExportSizesAndThePreview() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        Params collage = open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addPhoto("Camera", 110, Color.GREEN, 48, 64),
                media.addVideo("Camera", 120));

        assertEquals(LayoutPresets.layoutsFor(3)[0], collage.layout.id);
        assertTrue(collage.layout.slots[2].content instanceof ItemHandle);
        assertTrue(activity.viewModel.cellEditing.sizesByRatio.getValue().get(new AspectRatio(1, 1))
                .contains(new Size2(1080, 1080)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playingOrderButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutButton).getVisibility());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());

        show();
        sync();
        // The default 1:1 collage fills the width of the 1000x2000 view.
        assertEquals(new Size2(1000, 1000), collage.size);
    }

    @After
    public void closeTheEditor() throws InterruptedException {
        MediaDevice.setMaxVideoDecoders(Integer.MAX_VALUE);
        if (controller != null) {
            controller.pause().stop().destroy();
            thread.join(5000);
        }
    }

    @Test
    public void aVideoThatCannotBeDecodedBesideTheOthersIsLeftOutWithTheDecoderErrorDialog() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        MediaDevice.setMaxVideoDecoders(1);
        Params collage = open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addVideo("Camera", 110),
                media.addVideo("Camera", 120));
        await("dialog", () -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof DecoderErrorDialog);
        assertEquals(2, collage.layout.slots.length);
        assertTrue(collage.layout.slots[1].content instanceof ItemHandle);
    }

    @Test
    public void playsPausesShowsTheTimeAndSeeks() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addVideo("Camera", 120));
        show();
        ImageView playPause = activity.findViewById(R.id.playPauseView);
        TextView label = activity.findViewById(R.id.playingTimeTextView);
        SeekBar bar = activity.findViewById(R.id.playingTimeBar);
        assertEquals(R.drawable.ic_round_pause_24, drawableOf(playPause));
        assertEquals(View.VISIBLE, bar.getVisibility());

        playPause.performClick();
        assertEquals(R.drawable.ic_round_play_arrow_24, drawableOf(playPause));
        assertFalse(activity.viewModel.playbackState.playing);

        // Released at the middle of the 3 s video: the collage goes to 1.5 s, and the ticker shows it.
        drag(bar, 50);
        View progress = activity.findViewById(R.id.seekingProgressBarContainer);
        assertEquals(View.VISIBLE, progress.getVisibility());
        await("seek", () -> progress.getVisibility() == View.GONE);
        await("time label", () -> "0:01".contentEquals(label.getText()));
        assertEquals(50, bar.getProgress());

        playPause.performClick();
        assertEquals(R.drawable.ic_round_pause_24, drawableOf(playPause));
        await("playing on", () -> "0:02".contentEquals(label.getText()));
    }

    @Test
    public void theLayoutListDrawsTheLayoutsOfTheItemCountAndAppliesTheOneTapped() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        Params collage = open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addPhoto("Camera", 110, Color.GREEN, 48, 64),
                media.addVideo("Camera", 120));
        activity.findViewById(R.id.layoutButton).performClick();
        RecyclerView list = activity.findViewById(R.id.bottomContentView).findViewById(R.id.recyclerView);
        await("layouts", () -> list.getAdapter() != null);
        int[] layouts = LayoutPresets.layoutsFor(3);
        assertEquals(layouts.length, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
        LayoutItemView preview = findLayoutItemView(holder.itemView);
        assertEquals(3, preview.layoutShape.paths.length);

        holder.itemView.performClick();
        await("layout", () -> collage.layout.id == layouts[1]);
        assertEquals(3, collage.layout.slots.length);
        assertTrue(collage.layout.slots[2].content instanceof ItemHandle);
    }

    private static LayoutItemView findLayoutItemView(View view) {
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
    public void aRatioTappedInTheRatioListReshapesTheCollage() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        Params collage = open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addVideo("Camera", 120));
        show();
        activity.findViewById(R.id.ratioButton).performClick();
        RatioView wide = null;
        for (RatioView view : ((app.ratio2.RatioListController) activity.activeEditor).getRatioViews()) {
            if (view.getRatio().equals(new AspectRatio(16, 9))) {
                wide = view;
            }
        }
        assertNotNull(wide);
        assertEquals(View.VISIBLE, wide.getVisibility());
        wide.performClick();
        assertEquals(new AspectRatio(16, 9), activity.viewModel.cellEditing.getAspectRatio());
        await("16:9 collage", () -> new Size2(1000, 562).equals(collage.size));
    }

    @Test
    public void theBorderEditorSendsPaddingAndBorderToTheCollage() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        Params collage = open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addVideo("Camera", 120));
        show();
        activity.findViewById(R.id.borderButton).performClick();
        View editor = activity.findViewById(R.id.bottomContentView);
        await("border editor", () -> editor.getVisibility() == View.VISIBLE);
        float maxPadding = activity.getResources().getDimension(R.dimen.max_collage_padding);
        float maxBorder = activity.getResources().getDimension(R.dimen.max_collage_border);

        SeekBar paddingBar = editor.findViewById(R.id.paddingSeekBar);
        drag(paddingBar, 50);
        drag(editor.findViewById(R.id.borderSeekBar), 100);
        int padding = (int) (paddingBar.getProgress() / 100f * maxPadding);
        int border = (int) maxBorder;
        assertTrue(padding > 0);
        assertEquals(padding + " px", ((TextView) editor.findViewById(R.id.paddingValueView)).getText().toString());
        assertEquals(border + " px", ((TextView) editor.findViewById(R.id.borderValueView)).getText().toString());
        await("padding", () -> Math.abs(collage.layout.spacing - 2f * padding / 1000) < 1e-6);
        await("border", () -> Math.abs(collage.layout.radius - border / 1000f) < 1e-6);

        // A tap beside the editor closes it.
        activity.findViewById(R.id.collageMotionEventThieveView).performClick();
        assertEquals(null, activity.activeEditor);
        assertEquals(View.GONE, activity.findViewById(R.id.collageMotionEventThieveView).getVisibility());
    }

    @Test
    public void theBorderEditorOfOneItemOffersOnlyPadding() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        open(media.addPhoto("Camera", 100, Color.RED, 64, 48));
        activity.findViewById(R.id.borderButton).performClick();
        View editor = activity.findViewById(R.id.bottomContentView);
        await("border editor", () -> editor.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.paddingSeekBar).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.borderSeekBar).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.borderValueView).getVisibility());
    }

    /** Taps the middle of the collage's cell, as seen in the 1000x2000 view of a 1000x1000 collage. */
    private void tapCell(Layout layout, int slot) {
        dragCell(layout, slot, 0);
    }

    /** Puts a finger on the middle of the cell and lifts it dx pixels to the right. */
    private void dragCell(Layout layout, int slot, float dx) {
        LayoutTriangle cell = layout.slots[slot];
        float x = 0;
        float y = 0;
        for (int index : cell.indices) {
            x += layout.coords[2 * index] / cell.indices.length;
            y += layout.coords[2 * index + 1] / cell.indices.length;
        }
        float viewX = (x + 1) / 2 * 1000;
        float viewY = 2000 - (500 + (y + 1) / 2 * 1000);
        SurfaceView surface = activity.findViewById(R.id.collageSurfaceView);
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
        for (int step = 1; step <= 5; step++) {
            surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * step, MotionEvent.ACTION_MOVE, viewX + dx * step / 5, viewY, 0));
        }
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, viewX + dx, viewY, 0));
    }

    @Test
    public void aTouchedCellIsEditedFittedAndMutedAndBackLeavesIt() throws Exception {
        MediaStoreProvider media = MediaStoreProvider.install();
        Params collage = open(media.addPhoto("Camera", 100, Color.RED, 64, 48), media.addVideo("Camera", 120));
        show();
        sync();
        tapCell(collage.layout, 1);
        await("cell mode", () -> activity.viewModel.cellEditing.cellMode.getValue() == CellMode.CELL_EDITING);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cellEditingTopBarView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutEditingTopBarView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutEditingBottomBarView).getVisibility());
        ImageView mute = activity.findViewById(R.id.cellMuteButton);
        await("sound icon", () -> mute.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.round_volume_up_24, drawableOf(mute));

        // A finger dragged right moves the cell's picture right.
        LayoutTriangle cell = collage.layout.slots[1];
        float left = cell.coords[0];
        dragCell(collage.layout, 1, 100);
        await("moved picture", () -> cell.coords[0] > left + 0.1f);

        int state = cell.state;
        activity.findViewById(R.id.cellFitButton).performClick();
        sync();
        assertTrue(state != cell.state);

        mute.performClick();
        await("muted", () -> mute.getVisibility() == View.VISIBLE && drawableOf(mute) == R.drawable.round_volume_off_24);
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
        assertTrue(activity.isFinishing());
    }
}
