/*
 * Lists gallery buckets in a RecyclerView. Holders come from the supplied factory function.
 * Binding puts each bucket on its holder, then fills in the name, the formatted item count and a
 * centre-cropped thumbnail. The items list is kept as passed in, so later changes to it reach the
 * screen only once the adapter is notified.
 */
package app.gallery.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dalnono.videocollage.R;

import java.util.List;

import format.NumberFormatter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BucketAdapter extends RecyclerView.Adapter {
    public final List<GalleryBucket> items;
    public final Function1<ViewGroup, BucketViewHolder> holderFactory;

    public BucketAdapter(List<GalleryBucket> items, Function1<? super ViewGroup, BucketViewHolder> holderFactory) {
        super();
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.items = items;
        this.holderFactory = (Function1<ViewGroup, BucketViewHolder>) holderFactory;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String name;
        BucketViewHolder bucketHolder = (BucketViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(bucketHolder, "holder");
        GalleryBucket bucket = this.items.get(position);
        Intrinsics.checkParameterIsNotNull(bucket, "bucket");
        // Stored first so the holder's click listener reports this bucket, also after the holder
        // is recycled for another position.
        bucketHolder.bucket = bucket;
        TextView textView = bucketHolder.bucketNameView;
        Intrinsics.checkExpressionValueIsNotNull(textView, "bucketNameView");
        // The bucket flagged as holding all items shows the localized "all" string instead of its
        // own name.
        if (bucket.containAllItems) {
            View view = bucketHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            name = view.getContext().getString(R.string.all);
        } else {
            name = bucket.name;
        }
        textView.setText(name);
        TextView countView = bucketHolder.bucketItemsCountView;
        Intrinsics.checkExpressionValueIsNotNull(countView, "bucketItemsCountView");
        countView.setText(NumberFormatter.format(bucket.itemsCount));
        // The thumbnail comes from the bucket's galleryItem. Glide.with on the view ties the load
        // to that view, and into() on a recycled view replaces its earlier request.
        RequestManager requestManager = Glide.with(bucketHolder.bucketImageView);
        requestManager.load(bucket.galleryItem.getUri()).centerCrop().into(bucketHolder.bucketImageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return this.holderFactory.invoke(viewGroup);
    }
}
