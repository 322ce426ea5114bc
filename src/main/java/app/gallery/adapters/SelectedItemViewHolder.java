/*
 * Holds the thumbnail of one selected item and sends that item to the remove callback when its
 * remove view is tapped; taps elsewhere on the cell are not handled here. selectedItem is null
 * until the adapter binds the holder, and a tap before that fails the null check.
 */
package app.gallery.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnono.videocollage.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final Function1<SelectedGalleryItem, Unit> onRemoveItemClicked;
    public SelectedGalleryItem selectedItem;

    final class RemoveClickListener implements View.OnClickListener {
        RemoveClickListener() {
        }

        @Override
        public final void onClick(View view) {
            SelectedGalleryItem removedItem = SelectedItemViewHolder.this.selectedItem;
            Intrinsics.checkNotNull(removedItem);
            SelectedItemViewHolder.this.onRemoveItemClicked.invoke(removedItem);
        }
    }

    public SelectedItemViewHolder(View view, Function1<? super SelectedGalleryItem, Unit> onRemoveItemClicked) {
        super(view);
        Intrinsics.checkParameterIsNotNull(onRemoveItemClicked, "onRemoveItemClicked");
        this.onRemoveItemClicked = (Function1<SelectedGalleryItem, Unit>) onRemoveItemClicked;
        this.imageView = view.findViewById(R.id.imageView);
        ((ImageView) view.findViewById(R.id.removeItemView)).setOnClickListener(new RemoveClickListener());
    }
}
