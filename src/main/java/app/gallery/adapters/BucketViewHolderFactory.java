/*
 * Holds the context used to inflate bucket cells and the callback that receives a tapped bucket;
 * BucketGridViewFactory reads both fields on each call.
 */
package app.gallery.adapters;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BucketViewHolderFactory {
    public final Context context;
    public final Function1<GalleryBucket, Unit> onBucketClicked;

    public BucketViewHolderFactory(Context context, Function1<? super GalleryBucket, Unit> onBucketClicked) {
        this.context = context;
        this.onBucketClicked = (Function1<GalleryBucket, Unit>) onBucketClicked;
    }
}
