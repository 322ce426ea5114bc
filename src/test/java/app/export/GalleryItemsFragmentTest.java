/*
 * Drives the home screen's gallery under Robolectric against a fake media store, installed fresh
 * for each test with read-storage permission granted. Each test adds photos and videos with
 * modification dates and starts MainActivity. It waits until the GalleryViewModel has loaded and
 * then lays out lists at phone size by hand so that their rows exist. Taps go through click, which
 * idles the main looper so that LiveData updates and fragment transactions land before any assert.
 * The tests cover the listing, the album sheet, selection counts and the selected strip, and what
 * Make collage does with valid, deleted and undecodable items.
 */
package app.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.GalleryBucketsFragment;
import app.gallery.adapters.GalleryItem;
import app.gallery.viewmodel.GalleryViewModel;
import app.gallery.viewmodel.GalleryViewModelTest;

import com.dalnono.videocollage.R;
import com.dalnono.videocollage.activities.MainActivity;
import com.dalnono.videocollage.activities.collage_maker.CollageMakerActivity;

import host.media.MediaDevice;
import host.media.MediaStoreProvider;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryItemsFragmentTest {

    private MediaStoreProvider media;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Each install starts an empty library; a later install in a test replaces what earlier
        // code added.
        media = MediaStoreProvider.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the home screen and waits for the gallery grid, laid out as on a phone. */
    private RecyclerView startGallery() {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // load blocks until the view model holds gallery data; without it the grid could still be
        // empty when laid out.
        GalleryViewModelTest.load(new ViewModelProvider(activity).get(GalleryViewModel.class));
        shadowOf(Looper.getMainLooper()).idle();
        return layOut(activity.findViewById(R.id.recyclerView));
    }

    private static RecyclerView layOut(RecyclerView list) {
        // Rows are only created by a layout pass, so lists are measured and laid out at an exact
        // 720x1280 before their children are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the count text only while the count view is visible, so "" means the item is not
     * selected.
     */
    private static String count(View cell) {
        TextView countView = cell.findViewById(R.id.selectedItemsCountView);
        return countView.getVisibility() == View.VISIBLE ? countView.getText().toString() : "";
    }

    @Test
    public void theGalleryShowsAllItemsNewestFirstWithVideoBadges() {
        media.addPhoto("Camera", 100, Color.RED, 8, 6);
        media.addVideo("Movies", 200);
        media.addPhoto("Screenshots", 300, Color.BLUE, 8, 6);

        RecyclerView grid = startGallery();

        assertEquals("All", ((TextView) view(R.id.bucketNameView)).getText().toString());
        assertEquals(View.GONE, view(R.id.loadingView).getVisibility());
        assertEquals(View.GONE, view(R.id.noItemsFoundView).getVisibility());
        // All three items fit on screen, so each becomes a child of the grid.
        assertEquals(3, grid.getChildCount());
        int[] badges = new int[3];
        for (int i = 0; i < 3; i++) {
            badges[i] = grid.getChildAt(i).findViewById(R.id.videoBadgeView).getVisibility();
            assertEquals("", count(grid.getChildAt(i)));
        }
        // Newest first means the Screenshots photo (300), then the video (200), then the Camera
        // photo (100), so only the middle cell shows a video badge.
        assertEquals(View.GONE, badges[0]);
        assertEquals(View.VISIBLE, badges[1]);
        assertEquals(View.GONE, badges[2]);
    }

    @Test
    public void anEmptyLibrarySaysNoItemsFound() {
        startGallery();
        assertEquals(View.VISIBLE, view(R.id.noItemsFoundView).getVisibility());
        assertEquals(View.GONE, view(R.id.loadingView).getVisibility());
    }

    @Test
    public void pickingAnAlbumShowsOnlyItsItems() {
        media.addPhoto("Camera", 100, Color.RED, 8, 6);
        media.addPhoto("Screenshots", 200, Color.BLUE, 8, 6);
        media.addVideo("Camera", 300);
        startGallery();

        // Tapping the bucket bar must open a GalleryBucketsFragment; the sheet is found by
        // scanning the fragment manager's fragments.
        click(view(R.id.bucketBar));
        GalleryBucketsFragment sheet = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GalleryBucketsFragment) {
                sheet = (GalleryBucketsFragment) fragment;
            }
        }
        // The sheet is opened with request code 10 as its target request code.
        assertEquals(10, sheet.getTargetRequestCode());
        RecyclerView albums = layOut(sheet.requireView().findViewById(R.id.recyclerView));
        // Albums are ordered All first and then by each album's newest item: Camera's newest is
        // 300 and Screenshots' is 200, so Screenshots is at index 2, and All counts all 3 items.
        View screenshots = albums.getChildAt(2);
        assertEquals("Screenshots", ((TextView) screenshots.findViewById(R.id.bucketNameView)).getText().toString());
        assertEquals("3", ((TextView) albums.getChildAt(0).findViewById(R.id.bucketItemsCountView)).getText().toString());
        click(screenshots);

        assertEquals("Screenshots", ((TextView) view(R.id.bucketNameView)).getText().toString());
        RecyclerView grid = layOut(activity.findViewById(R.id.recyclerView));
        // After the album is picked, only the Screenshots photo is left, and it has no badge.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.videoBadgeView).getVisibility());
    }

    @Test
    public void tappingItemsSelectsThemAndTheStripRemovesThem() {
        media.addPhoto("Camera", 100, Color.RED, 8, 6);
        media.addVideo("Camera", 200);
        RecyclerView grid = startGallery();
        // The video (date 200) is newer than the photo, so it is child 0.
        View video = grid.getChildAt(0);
        View photo = grid.getChildAt(1);

        // Tapping the video twice selects it twice: its count reads 2, and the strip holds one
        // entry per tap, three in all.
        click(video);
        click(video);
        click(photo);

        assertEquals("2", count(video));
        assertEquals("1", count(photo));
        assertEquals(View.GONE, view(R.id.selectedItemsMessageView).getVisibility());
        RecyclerView strip = layOut(activity.findViewById(R.id.selectedItemsRecyclerView));
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(3, strip.getChildCount());

        // The remove button of the first entry takes out one of the video's two entries.
        click(strip.getChildAt(0).findViewById(R.id.removeItemView));
        assertEquals("1", count(video));
        assertEquals(2, layOut(strip).getChildCount());

        // The strip is laid out again before the last removal so that child 0 is a row that still
        // exists.
        click(strip.getChildAt(0).findViewById(R.id.removeItemView));
        click(layOut(strip).getChildAt(0).findViewById(R.id.removeItemView));
        assertEquals("", count(video));
        assertEquals("", count(photo));
        // With nothing selected, the message returns and the strip is hidden.
        assertEquals(View.VISIBLE, view(R.id.selectedItemsMessageView).getVisibility());
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void makeCollageOpensTheEditorWithTheSelectedItems() {
        media.addPhoto("Camera", 100, Color.RED, 8, 6);
        media.addVideo("Camera", 200);
        RecyclerView grid = startGallery();
        // The photo is tapped before the video, so the items reach the editor in tap order: type
        // 1, then type 2.
        click(grid.getChildAt(1));
        click(grid.getChildAt(0));

        click(view(R.id.makeCollageButton));

        // No full-screen ad ever fills, so the editor opens at once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CollageMakerActivity.class.getName(), started.getComponent().getClassName());
        Parcelable[] items = started.getParcelableArrayExtra("gallery_items");
        assertEquals(2, items.length);
        assertEquals(1, ((GalleryItem) items[0]).type);
        assertEquals(2, ((GalleryItem) items[1]).type);
        assertNull(ShadowToast.getLatestToast());

        // The button stays off until the gallery is back, and a while after.
        assertFalse(view(R.id.makeCollageButton).isEnabled());
        // Pausing and resuming stands for coming back to the gallery; three seconds of idling
        // covers the delay before the button is enabled again.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(view(R.id.makeCollageButton).isEnabled());
    }

    @Test
    public void itemsGoneFromTheDeviceClearTheSelectionAndReloadTheGallery() {
        media.addPhoto("Camera", 100, Color.RED, 8, 6);
        RecyclerView grid = startGallery();
        click(grid.getChildAt(0));

        // The library now holds a video only: the selected photo was deleted.
        MediaStoreProvider.install().addVideo("Movies", 200);
        click(view(R.id.makeCollageButton));

        // No editor is started; the selection is emptied, and reloading the view model yields the
        // new library with only the Movies video.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, view(R.id.selectedItemsMessageView).getVisibility());
        GalleryViewModel viewModel = new ViewModelProvider(activity).get(GalleryViewModel.class);
        assertEquals(0, viewModel.getSelectedItems().getValue().size());
        assertEquals("Movies", GalleryViewModelTest.load(viewModel).allItems[0].bucketName);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, layOut(grid).getChildCount());
        assertEquals(View.GONE, view(R.id.loadingView).getVisibility());
    }

    @Test
    public void makeCollageWithoutItemsOrWithAnUndecodableVideoOnlyTells() {
        media.addPhoto("Camera", 100, Color.RED, 8, 6);
        MediaStoreProvider.MediaRow hevc = media.addVideo("Camera", 200);
        // The video's URI is registered with a clip whose single track is HEVC at 320x240, so
        // probing that item returns that format.
        MediaDevice.Clip clip = new MediaDevice.Clip();
        clip.tracks.add(new MediaDevice.Track(MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_HEVC, 320, 240)));
        MediaDevice.putClip(hevc.uri().toString(), clip);
        RecyclerView grid = startGallery();

        // With nothing selected, Make collage shows only the please-select message.
        click(view(R.id.makeCollageButton));
        assertEquals(activity.getString(R.string.please_select_some_items), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The video no decoder reads is dropped from the selection; nothing is left, so only that
        // is said.
        ShadowToast.reset();
        click(grid.getChildAt(0));
        click(view(R.id.makeCollageButton));
        // Exactly one toast is shown: the unsupported message, and not also the please-select one.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.some_items_are_not_supported), ShadowToast.getTextOfLatestToast());
        assertEquals("", count(grid.getChildAt(0)));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With a photo beside it, the photo goes on to the editor alone.
        click(grid.getChildAt(0));
        click(grid.getChildAt(1));
        click(view(R.id.makeCollageButton));
        Parcelable[] items = shadowOf(activity).getNextStartedActivity().getParcelableArrayExtra("gallery_items");
        assertEquals(1, items.length);
        assertEquals(1, ((GalleryItem) items[0]).type);
    }
}
