/*
 * Holds the views of one gallery item cell: the thumbnail, a video badge and a selection count
 * badge. Two callbacks come from outside: one returns an integer count for an item, and one
 * receives clicked items. Both are keyed on the item field, which the adapter sets on bind. A
 * click on the cell passes that item on, and updateSelectionCount reads its count, so the badge
 * can be redrawn whenever the selection changes, not only on bind.
 */
package app.gallery.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnono.videocollage.R;

import kotlin.Unit;
import format.NumberFormatter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryItemViewHolder extends RecyclerView.ViewHolder {
    public final Function1<GalleryItem, Integer> getItemSelectionCount;
    public GalleryItem item;
    public final ImageView imageView;
    public final Function1<GalleryItem, Unit> onItemClickListener;
    public final TextView selectedItemsCountView;
    public final View videoBadgeView;

    final class ItemClickListener implements View.OnClickListener {
        ItemClickListener() {
        }

        @Override
        public final void onClick(View view) {
            GalleryItem clickedItem = GalleryItemViewHolder.this.item;
            Intrinsics.checkNotNull(clickedItem);
            GalleryItemViewHolder.this.onItemClickListener.invoke(clickedItem);
        }
    }

    public GalleryItemViewHolder(View view, Function1<? super GalleryItem, Integer> getItemSelectionCount, Function1<? super GalleryItem, Unit> onItemClickListener) {
        super(view);
        Intrinsics.checkParameterIsNotNull(getItemSelectionCount, "getItemSelectionCount");
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "onItemClickListener");
        this.getItemSelectionCount = (Function1<GalleryItem, Integer>) getItemSelectionCount;
        this.onItemClickListener = (Function1<GalleryItem, Unit>) onItemClickListener;
        View foundImage = view.findViewById(R.id.image_view);
        // Unlike the unchecked lookups in the other holders, each view here is checked, so a
        // layout missing an id fails at construction.
        Intrinsics.checkExpressionValueIsNotNull(foundImage, "itemView.findViewById(R.id.image_view)");
        this.imageView = (ImageView) foundImage;
        View foundBadge = view.findViewById(R.id.videoBadgeView);
        Intrinsics.checkExpressionValueIsNotNull(foundBadge, "itemView.findViewById(R.id.videoBadgeView)");
        this.videoBadgeView = foundBadge;
        View foundCount = view.findViewById(R.id.selectedItemsCountView);
        Intrinsics.checkExpressionValueIsNotNull(foundCount, "itemView.findViewById(R.id.selectedItemsCountView)");
        this.selectedItemsCountView = (TextView) foundCount;
        view.setOnClickListener(new ItemClickListener());
    }

    /**
     * Does nothing until an item is bound; after that it can be called at any time to redraw the
     * badge from the current count.
     */
    public final void updateSelectionCount() {
        GalleryItem galleryItem = this.item;
        if (galleryItem != null) {
            // The Integer is unboxed here, so a null result from the callback throws.
            int count = this.getItemSelectionCount.invoke(galleryItem);
            // GONE, so a zero count takes no space. Any other count is formatted and shown
            // VISIBLE.
            if (count == 0) {
                this.selectedItemsCountView.setVisibility(View.GONE);
                return;
            }
            this.selectedItemsCountView.setText(NumberFormatter.format(count));
            this.selectedItemsCountView.setVisibility(View.VISIBLE);
        }
    }
}
