package app.gallery.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.dalnono.videocollage.R;

import java.util.List;

import format.NumberFormatter;
import functions.Callback1;
import intrinsics.Checks;

/**
 * One row per GalleryBucket showing name, item count and a thumbnail. Holders come from
 * holderFactory, so the caller decides layout and click handling.
 */
public final class BucketAdapter extends RecyclerView.Adapter {
    public final List<GalleryBucket> items;
    public final Callback1<ViewGroup, BucketViewHolder> holderFactory;

    public BucketAdapter(List<GalleryBucket> items, Callback1<? super ViewGroup, BucketViewHolder> holderFactory) {
        super();
        Checks.checkParameterIsNotNull(items, "items");
        this.items = items;
        this.holderFactory = (Callback1<ViewGroup, BucketViewHolder>) holderFactory;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String str;
        BucketViewHolder bucketHolder = (BucketViewHolder) holder;
        Checks.checkParameterIsNotNull(bucketHolder, "holder");
        GalleryBucket bucket = this.items.get(position);
        Checks.checkParameterIsNotNull(bucket, "bucket");
        // The holder's click listener reads this field, so a recycled holder reports the bucket it
        // now shows.
        bucketHolder.bucket = bucket;
        TextView textView = bucketHolder.bucketNameView;
        Checks.checkExpressionValueIsNotNull(textView, "bucketNameView");
        // The all-items bucket shows the localized "all" string instead of its own name.
        if (bucket.containAllItems) {
            View view = bucketHolder.itemView;
            Checks.checkExpressionValueIsNotNull(view, "itemView");
            str = view.getContext().getString(R.string.all);
        } else {
            str = bucket.name;
        }
        textView.setText(str);
        TextView countView = bucketHolder.bucketItemsCountView;
        Checks.checkExpressionValueIsNotNull(countView, "bucketItemsCountView");
        countView.setText(NumberFormatter.format(bucket.itemsCount));
        // into() on the same view replaces any earlier Glide load, so a recycled holder does not
        // keep the previous bucket's image.
        RequestManager requestManager = Glide.with(bucketHolder.bucketImageView);
        GalleryBucket galleryBucket = bucketHolder.bucket;
        Checks.checkNotNull(galleryBucket);
        ((RequestBuilder) requestManager.l(galleryBucket.galleryItem.getUri()).b()).into(bucketHolder.bucketImageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Checks.checkParameterIsNotNull(viewGroup, "parent");
        return (BucketViewHolder) this.holderFactory.invoke(viewGroup);
    }
}
