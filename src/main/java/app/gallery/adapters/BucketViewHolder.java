/*
 * Holds the views of one bucket cell and forwards clicks on the whole cell, with the bucket last
 * bound to it, to the supplied callback. The bucket field starts null and is filled by the adapter
 * on bind; a click before any bind fails the null check instead of reporting a bucket.
 */
package app.gallery.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnono.videocollage.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BucketViewHolder extends RecyclerView.ViewHolder {
    public GalleryBucket bucket;
    public final ImageView bucketImageView;
    public final TextView bucketItemsCountView;
    public final TextView bucketNameView;
    public final Function1<GalleryBucket, Unit> onBucketClickedListener;

    final class BucketClickListener implements View.OnClickListener {
        BucketClickListener() {
        }

        @Override
        public final void onClick(View view) {
            GalleryBucket clickedBucket = BucketViewHolder.this.bucket;
            Intrinsics.checkNotNull(clickedBucket);
            BucketViewHolder.this.onBucketClickedListener.invoke(clickedBucket);
        }
    }

    public BucketViewHolder(View view, Function1<? super GalleryBucket, Unit> onBucketClickedListener) {
        super(view);
        Intrinsics.checkParameterIsNotNull(onBucketClickedListener, "onBucketClickedListener");
        this.onBucketClickedListener = (Function1<GalleryBucket, Unit>) onBucketClickedListener;
        // These lookups are unchecked: a layout without one of these ids leaves the field null,
        // and it fails later when bound.
        this.bucketNameView = view.findViewById(R.id.bucketNameView);
        this.bucketImageView = view.findViewById(R.id.bucketImageView);
        this.bucketItemsCountView = view.findViewById(R.id.bucketItemsCountView);
        view.setOnClickListener(new BucketClickListener());
    }
}
