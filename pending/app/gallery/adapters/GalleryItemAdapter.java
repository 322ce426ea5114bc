package app.gallery.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Objects;

import functions.Callback1;
import intrinsics.Checks;

/**
 * Shows the items of one bucket, read from the shared arrays in GalleryBuckets and not from a
 * per-bucket list.
 */
public final class GalleryItemAdapter extends RecyclerView.Adapter {
    public final GalleryBucket bucket;
    public final GalleryBuckets data;
    public final Callback1<ViewGroup, GalleryItemViewHolder> itemHolderFactory;

    public GalleryItemAdapter(GalleryBuckets galleryBuckets, GalleryBucket galleryBucket, Callback1<? super ViewGroup, GalleryItemViewHolder> itemHolderFactory) {
        this.data = galleryBuckets;
        this.bucket = galleryBucket;
        this.itemHolderFactory = (Callback1<ViewGroup, GalleryItemViewHolder>) itemHolderFactory;
    }

    @Override
    public int getItemCount() {
        // The count comes from the bucket, so it must not exceed the entries available from
        // firstItemIndex onward.
        return this.bucket.itemsCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryItemViewHolder itemHolder = (GalleryItemViewHolder) holder;
        Checks.checkParameterIsNotNull(itemHolder, "itemHolder");
        GalleryBuckets buckets = this.data;
        GalleryBucket galleryBucket = this.bucket;
        Objects.requireNonNull(buckets);
        Checks.checkParameterIsNotNull(galleryBucket, "galleryBucket");
        GalleryItem galleryItem;
        if (galleryBucket.containAllItems) {
            galleryItem = buckets.allItems[position];
        } else {
            // Buckets occupy consecutive slices of bucketItems. Example: firstItemIndex 10 with
            // itemsCount 4 reads indices 10 to 13.
            galleryItem = buckets.bucketItems[galleryBucket.firstItemIndex + position];
        }
        Checks.checkParameterIsNotNull(galleryItem, "galleryItem");
        itemHolder.item = galleryItem;
        ((RequestBuilder) Glide.with(itemHolder.imageView).l(galleryItem.getUri()).b()).into(itemHolder.imageView);
        // type 2 items show the video badge, type 1 items hide it
        int visibility;
        // Only types 1 and 2 are accepted; any other type throws. 0 is VISIBLE and 8 is GONE.
        if (galleryItem.type != 1) {
            if (galleryItem.type != 2) {
                throw new RuntimeException();
            }
            visibility = 0;
        } else {
            visibility = 8;
        }
        itemHolder.videoBadgeView.setVisibility(visibility);
        // A recycled holder may still show an earlier item's count, so it is refreshed on every
        // bind.
        itemHolder.updateSelectionCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Checks.checkParameterIsNotNull(parent, "parent");
        return (GalleryItemViewHolder) this.itemHolderFactory.invoke(parent);
    }
}
