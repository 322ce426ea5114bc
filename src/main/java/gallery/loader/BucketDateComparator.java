/*
 * Orders buckets by the modification date of each bucket's first item, newest first. The first
 * item is looked up at itemsStartIndex in the shared bucket-sorted array.
 */
package gallery.loader;

import app.gallery.adapters.GalleryBucket;
import app.gallery.adapters.GalleryItem;

import java.util.Comparator;

public final class BucketDateComparator<T> implements Comparator {
    public final GallerySortedItems galleryData;

    public BucketDateComparator(GallerySortedItems galleryData) {
        this.galleryData = galleryData;
    }

    @Override
    public int compare(Object t1, Object t2) {
        GalleryBucket bucket1 = (GalleryBucket) t1;
        GalleryBucket bucket2 = (GalleryBucket) t2;
        GalleryItem galleryItem1 = galleryData.itemsByBucket[bucket1.itemsStartIndex];
        GalleryItem galleryItem2 = galleryData.itemsByBucket[bucket2.itemsStartIndex];
        // Descending: if bucket1's first item has date 200 and bucket2's has 100, then 100 < 200
        // gives -1 and bucket1 sorts first.
        return galleryItem2.modificationDate < galleryItem1.modificationDate ? -1 : (galleryItem2.modificationDate == galleryItem1.modificationDate ? 0 : 1);
    }
}
