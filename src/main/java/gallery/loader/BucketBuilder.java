/*
 * Cuts an item array that is already grouped by bucket id into contiguous GalleryBucket ranges.
 * The constructor walks the array once and keeps the current run's id, name, start index, count
 * and cover item in fields. flushBucket turns those fields into a bucket each time the id changes,
 * and once more after the loop. Each bucket stores only a start index and count into the passed
 * array, so later readers must index that same array.
 */
package gallery.loader;

import app.gallery.adapters.GalleryBucket;
import app.gallery.adapters.GalleryItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BucketBuilder {

    public String bucketId;
    public String bucketName;
    public int bucketStart;
    public int bucketCount;
    public GalleryItem currentItem;
    public final GalleryItem[] itemsByBucketAndDate;
    public final List<GalleryBucket> buckets;

    /**
     * Does nothing while bucketId is still null, that is, before any item has been seen. An empty
     * input therefore leaves buckets empty. The cover is the run's first item.
     */
    public final void flushBucket() {
        if (bucketId != null) {
            Intrinsics.checkNotNull(currentItem);
            buckets.add(new GalleryBucket(bucketId, bucketName, bucketStart, bucketCount, currentItem, false));
        }
    }

    public BucketBuilder(GalleryItem[] itemsByBucketIDAndDate) {
        this.itemsByBucketAndDate = itemsByBucketIDAndDate;
        buckets = new ArrayList<>();
        bucketName = "";
        for (int i = 0, itemsByBucketAndDateLength = itemsByBucketAndDate.length; i < itemsByBucketAndDateLength; i++) {
            GalleryItem galleryItem = itemsByBucketAndDate[i];

            // Items are sorted by bucket id, so a new id starts a new bucket
            if (!Intrinsics.areEqual(bucketId, galleryItem.bucketId)) {
                flushBucket();
                currentItem = itemsByBucketAndDate[i];
                Intrinsics.checkNotNull(currentItem);
                bucketId = currentItem.bucketId;
                bucketName = currentItem.bucketName;
                bucketStart = i;
                bucketCount = 0;
            }
            // Every item is counted, including the one that opened the run, so ids A, A, B give A
            // a count of 2 and B a count of 1.
            bucketCount++;
        }

        // Emits the final run, since no later id change will trigger it.
        flushBucket();
    }
}
