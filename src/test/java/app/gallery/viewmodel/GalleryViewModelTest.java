/*
 * Loads a fake media library through GalleryViewModel and checks the GalleryBuckets it produces.
 * The checks cover bucket order and counts, item order by modification date, the default bucket,
 * and how each bucket's items form a contiguous run inside bucketItems. The static load helper is
 * shared with the gallery screen tests to wait for loading to finish.
 */
package app.gallery.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;

import app.gallery.adapters.GalleryBucket;
import app.gallery.adapters.GalleryBuckets;
import app.gallery.adapters.GalleryItem;

import host.media.MediaStoreProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewModelTest {

    /**
     * Polls until getGalleryData() holds a value. Each pass idles the main looper so that posted
     * values are delivered and yields so that other threads can advance. The test fails after ten
     * seconds instead of hanging, and the data returned is never null.
     */
    public static GalleryBuckets load(GalleryViewModel viewModel) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (viewModel.getGalleryData().getValue() == null) {
            assertTrue("gallery not loaded in time", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return viewModel.getGalleryData().getValue();
    }

    /**
     * Renders each bucket as "name:count"; the All bucket has an empty name, so it prints as ":4".
     */
    private static List<String> names(List<GalleryBucket> buckets) {
        List<String> names = new ArrayList<>();
        for (GalleryBucket bucket : buckets) {
            names.add(bucket.name + ":" + bucket.itemsCount);
        }
        return names;
    }

    @Test
    public void loadsTheDeviceGalleryIntoBucketsNewestFirstWithAllFirst() {
        MediaStoreProvider media = MediaStoreProvider.install();
        media.addPhoto("Old", 50, Color.RED, 8, 6);
        media.addPhoto("Camera", 100, Color.GREEN, 8, 6);
        media.addPhoto("Screenshots", 200, Color.BLUE, 8, 6);
        media.addVideo("Camera", 300);

        GalleryViewModel viewModel = new GalleryViewModel();
        GalleryBuckets data = load(viewModel);

        // The "All" bucket first, then the buckets by their newest item.
        assertEquals(List.of(":4", "Camera:2", "Screenshots:1", "Old:1"), names(data.buckets));
        GalleryBucket all = data.buckets.get(0);
        assertTrue(all.containAllItems);
        assertSame(all, viewModel.getDefaultBucket().getValue());

        long[] dates = new long[data.allItems.length];
        for (int i = 0; i < dates.length; i++) {
            dates[i] = data.allItems[i].modificationDate;
        }
        // The four items are ordered by modification date, newest first.
        assertEquals("[300, 200, 100, 50]", java.util.Arrays.toString(dates));
        GalleryItem newest = data.allItems[0];
        // The newest item, dated 300, is the Camera video, type 2; it is also the cover item of
        // the All bucket.
        assertEquals(2, newest.type);
        assertSame(newest, all.galleryItem);

        // Each bucket's items lie together in bucketItems, newest first.
        GalleryBucket camera = data.buckets.get(1);
        assertSame(newest, camera.galleryItem);
        // itemsStartIndex points at Camera's first item, the video; the next slot holds the older
        // Camera photo, dated 100, which is type 1.
        assertEquals(newest, data.bucketItems[camera.itemsStartIndex]);
        GalleryItem older = data.bucketItems[camera.itemsStartIndex + 1];
        assertEquals(1, older.type);
        assertEquals("Camera", older.bucketName);
        assertTrue(older.exists());
        assertNotNull(older.getUri());
    }
}
