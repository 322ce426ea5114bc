/*
 * Shows the items of one bucket in a RecyclerView. The count comes from the bucket. Each position
 * is resolved either into allItems, for the bucket flagged as containing everything, or into the
 * bucket's slice of bucketItems. Binding then loads the thumbnail, sets the video badge from the
 * item type and refreshes the selection count badge. Holders come from the supplied factory
 * function, which also decides how clicks and selection counts are handled.
 */
package app.gallery.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryItemAdapter extends RecyclerView.Adapter {
    public final GalleryBucket bucket;
    public final GalleryBuckets data;
    public final Function1<ViewGroup, GalleryItemViewHolder> itemHolderFactory;

    public GalleryItemAdapter(GalleryBuckets galleryBuckets, GalleryBucket galleryBucket, Function1<? super ViewGroup, GalleryItemViewHolder> itemHolderFactory) {
        this.data = galleryBuckets;
        this.bucket = galleryBucket;
        this.itemHolderFactory = (Function1<ViewGroup, GalleryItemViewHolder>) itemHolderFactory;
    }

    @Override
    public int getItemCount() {
        // The count comes from the bucket, so it must not exceed the entries available from
        // itemsStartIndex onward.
        return this.bucket.itemsCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryItemViewHolder itemHolder = (GalleryItemViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(itemHolder, "itemHolder");
        GalleryBuckets buckets = this.data;
        GalleryBucket galleryBucket = this.bucket;
        Objects.requireNonNull(buckets);
        Intrinsics.checkParameterIsNotNull(galleryBucket, "galleryBucket");
        GalleryItem galleryItem;
        // For the all-items bucket the position indexes allItems directly, so itemsCount must not
        // exceed that array's length.
        if (galleryBucket.containAllItems) {
            galleryItem = buckets.allItems[position];
        } else {
            // Buckets occupy consecutive slices of bucketItems. Example: itemsStartIndex 10 with
            // itemsCount 4 reads indices 10 to 13.
            galleryItem = buckets.bucketItems[galleryBucket.itemsStartIndex + position];
        }
        Intrinsics.checkParameterIsNotNull(galleryItem, "galleryItem");
        // Stored before anything reads it, since updateSelectionCount below and the click listener
        // both use this field.
        itemHolder.item = galleryItem;
        Glide.with(itemHolder.imageView).load(galleryItem.getUri()).centerCrop().into(itemHolder.imageView);
        // type 2 items show the video badge, type 1 items hide it
        int visibility;
        // Only types 1 and 2 are accepted; any other type throws.
        if (galleryItem.type != 1) {
            if (galleryItem.type != 2) {
                throw new RuntimeException();
            }
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        itemHolder.videoBadgeView.setVisibility(visibility);
        // Refreshed on every bind because a recycled holder may still show the count of its
        // previous item.
        itemHolder.updateSelectionCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return this.itemHolderFactory.invoke(parent);
    }
}
