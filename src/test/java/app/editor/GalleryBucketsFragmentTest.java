package app.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapters.GalleryBucket;
import app.gallery.adapters.GalleryBuckets;
import app.gallery.viewmodel.GalleryViewModel;
import app.gallery.viewmodel.GalleryViewModelTest;

import com.dalnono.videocollage.R;

import host.media.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GalleryBucketsFragmentTest {

    /** Stands where the gallery screen will: the fragment that asked for an album. */
    public static class AlbumRequester extends Fragment {
        int requestCode;
        int resultCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @Test
    public void pickingAnAlbumHandsItToTheRequesterAndCloses() {
        MediaStoreProvider media = MediaStoreProvider.install();
        media.addPhoto("Camera", 100, Color.GREEN, 8, 6);
        media.addPhoto("Screenshots", 200, Color.BLUE, 8, 6);
        media.addVideo("Camera", 300);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        GalleryBuckets data = GalleryViewModelTest.load(new ViewModelProvider(activity).get(GalleryViewModel.class));

        AlbumRequester requester = new AlbumRequester();
        activity.getSupportFragmentManager().beginTransaction().add(requester, "requester").commitNow();
        GalleryBucketsFragment dialog = new GalleryBucketsFragment();
        dialog.setTargetFragment(requester, 10);
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.requireView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getChildCount());
        View allRow = list.getChildAt(0);
        assertEquals("All", ((TextView) allRow.findViewById(R.id.bucketNameView)).getText().toString());
        assertEquals("3", ((TextView) allRow.findViewById(R.id.bucketItemsCountView)).getText().toString());
        View cameraRow = list.getChildAt(1);
        assertEquals("Camera", ((TextView) cameraRow.findViewById(R.id.bucketNameView)).getText().toString());

        cameraRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(10, requester.requestCode);
        assertEquals(Activity.RESULT_OK, requester.resultCode);
        GalleryBucket picked = requester.data.getParcelableExtra("bucket");
        assertEquals(data.buckets.get(1), picked);
        assertFalse(dialog.isAdded());
    }
}
