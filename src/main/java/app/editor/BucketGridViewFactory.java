/*
 * Builds gallery bucket cells for a grid. Given the parent ViewGroup, it inflates the bucket item
 * layout with the context held by the wrapped BucketViewHolderFactory and sizes it from two
 * dimension resources. It then wraps the view in a BucketViewHolder that carries that factory's
 * click callback. The factory is stored as the receiver handed to the superclass constructor and
 * read back on every invoke, so the constructor argument decides both the context and the
 * callback.
 */
package app.editor;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnono.videocollage.R;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import app.gallery.adapters.BucketViewHolder;
import app.gallery.adapters.BucketViewHolderFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BucketGridViewFactory extends FunctionReferenceImpl implements Function1 {

    public BucketGridViewFactory(BucketViewHolderFactory bucketViewHolderFactory) {
        super(1, bucketViewHolderFactory, BucketViewHolderFactory.class, "createForGridLayout", "createForGridLayout(Landroid/view/ViewGroup;)Lcom/dalnono/videocollage/gallery/GalleryBucketHolder;", 0);
    }

    @Override
    public Object invoke(Object obj) {
        ViewGroup viewGroup = (ViewGroup) obj;
        Intrinsics.checkParameterIsNotNull(viewGroup, "p1");
        // The receiver is the BucketViewHolderFactory given to the constructor; a null one fails
        // here before any inflation.
        BucketViewHolderFactory bucketViewHolderFactory = (BucketViewHolderFactory) this.receiver;
        Objects.requireNonNull(bucketViewHolderFactory);
        // attachToRoot is false, so the view comes back unattached and the parent is used only to
        // resolve layout parameters.
        View itemView = LayoutInflater.from(bucketViewHolderFactory.context).inflate(R.layout.item_gallery_bucket, viewGroup, false);
        Resources resources = bucketViewHolderFactory.context.getResources();
        int margin = resources.getDimensionPixelSize(R.dimen.gallery_bucket_margin);
        int height = resources.getDimensionPixelSize(R.dimen.gallery_bucket_height);
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        // MATCH_PARENT, so the cell fills its column's width. It has a fixed height and the
        // same margin on all four sides.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        marginLayoutParams.leftMargin = margin;
        marginLayoutParams.topMargin = margin;
        marginLayoutParams.rightMargin = margin;
        marginLayoutParams.bottomMargin = margin;
        // These params replace whatever the inflater derived from the parent.
        itemView.setLayoutParams(marginLayoutParams);
        return new BucketViewHolder(itemView, bucketViewHolderFactory.onBucketClicked);
    }
}
