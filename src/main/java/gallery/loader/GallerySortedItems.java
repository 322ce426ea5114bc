/*
 * Holds the two orderings of the same items that GalleryDataCoroutine builds: newest first, and
 * grouped by bucket. Bucket start indexes refer to itemsByBucket.
 */
package gallery.loader;

import app.gallery.adapters.GalleryItem;

import org.jetbrains.annotations.NotNull;

public final class GallerySortedItems {
    @NotNull
    public final GalleryItem[] itemsByDate;
    @NotNull
    public final GalleryItem[] itemsByBucket;

    public GallerySortedItems(@NotNull GalleryItem[] itemsByDate, @NotNull GalleryItem[] itemsByBucketIDAndDate) {
        this.itemsByDate = itemsByDate;
        this.itemsByBucket = itemsByBucketIDAndDate;
    }
}
