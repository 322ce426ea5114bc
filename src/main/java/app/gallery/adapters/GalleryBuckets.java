/*
 * Groups gallery data: every item in allItems, the bucket items in bucketItems, and the buckets
 * that index into consecutive slices of that array.
 */
package app.gallery.adapters;

import java.util.List;

public final class GalleryBuckets {
    public final GalleryItem[] allItems;
    public final GalleryItem[] bucketItems;
    public final List<GalleryBucket> buckets;

    public GalleryBuckets(GalleryItem[] allItems, GalleryItem[] bucketItems, List buckets) {
        this.allItems = allItems;
        this.bucketItems = bucketItems;
        this.buckets = buckets;
    }
}
