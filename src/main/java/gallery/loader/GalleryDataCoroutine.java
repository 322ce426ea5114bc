/*
 * Turns an unordered array of gallery items into the ordered arrays and bucket list that the
 * gallery shows. invokeSuspend sorts a copy by date, newest first, and then sorts a copy of that
 * result with BucketIdComparator. Arrays.sort on objects is stable, so the items inside each
 * bucket stay newest first. BucketBuilder cuts the second array into runs, the runs are ordered by
 * their newest item, and an all-items bucket is put in front. create and invoke each build a fresh
 * instance that carries the same loader and items for the given continuation.
 */
package gallery.loader;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.gallery.adapters.GalleryBucket;
import app.gallery.adapters.GalleryBuckets;
import app.gallery.adapters.GalleryItem;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.dalnono.videocollage.gallery.loader.GalleryLoader$galleryItemsToGalleryData$2", f = "GalleryLoader.kt", l = {}, m = "invokeSuspend")
public final class GalleryDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GalleryItem[] galleryItems;
    public final GalleryLoader loader;

    @Override
    public final Continuation create(Object obj, Continuation<?> completion) {
        return new GalleryDataCoroutine(this.loader, this.galleryItems, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        // The body has no suspension points, so invoking it runs to completion and returns the
        // GalleryBuckets directly.
        return new GalleryDataCoroutine(this.loader, this.galleryItems, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DateComparator dateComparator = DateComparator.INSTANCE;

        // Sorting a copy leaves the caller's array in its original order.
        GalleryItem[] itemsByDate = Arrays.copyOf(galleryItems, galleryItems.length);
        if (itemsByDate.length > 1) {
            Arrays.sort(itemsByDate, dateComparator);
        }

        BucketIdComparator bucketIdComparator = BucketIdComparator.INSTANCE;
        // This copies the date-ordered array, not the input, so the stable sort keeps each bucket
        // newest first. BucketDateComparator relies on a run's first item being its newest.
        GalleryItem[] itemsByBucket = Arrays.copyOf(itemsByDate, itemsByDate.length);
        if (itemsByBucket.length > 1) {
            Arrays.sort(itemsByBucket, bucketIdComparator);
        }

        GallerySortedItems sortedItems = new GallerySortedItems(itemsByDate, itemsByBucket);
        // Bucket start indexes point into itemsByBucket, the same array that BucketDateComparator
        // reads.
        BucketBuilder bucketBuilder = new BucketBuilder(sortedItems.itemsByBucket);
        List buckets = bucketBuilder.buckets;
        BucketDateComparator bucketDateComparator = new BucketDateComparator(sortedItems);
        if (buckets.size() > 1) {
            Collections.sort(buckets, bucketDateComparator);
        }

        // A date bucket holding every item goes first
        GalleryItem[] dateItems = sortedItems.itemsByDate;
        if (dateItems.length != 0) {
            // Covers indexes 0 to length of the date array, uses the newest item as cover, and the
            // true flag marks it as the date bucket. It is skipped for an empty array, where
            // dateItems[0] would throw.
            buckets.add(0, new GalleryBucket("", "", 0, dateItems.length, dateItems[0], true));
        }

        // The result carries both orderings plus the final bucket list, with the date bucket first
        // when there are any items.
        return new GalleryBuckets(itemsByDate, itemsByBucket, buckets);
    }

    public GalleryDataCoroutine(GalleryLoader loader, GalleryItem[] galleryItems, Continuation completion) {
        super(2, completion);
        this.loader = loader;
        this.galleryItems = galleryItems;
    }
}
