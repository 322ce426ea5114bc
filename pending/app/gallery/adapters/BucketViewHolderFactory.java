package app.gallery.adapters;

import android.content.Context;

import core.Unit;
import functions.Callback1;

/**
 * Holds the context and click callback used to build bucket holders, as BucketGridViewFactory
 * does.
 */
public final class BucketViewHolderFactory {
    public final Context context;
    public final Callback1<GalleryBucket, Unit> onBucketClicked;

    public BucketViewHolderFactory(Context context, Callback1<? super GalleryBucket, Unit> onBucketClicked) {
        this.context = context;
        this.onBucketClicked = (Callback1<GalleryBucket, Unit>) onBucketClicked;
    }
}
