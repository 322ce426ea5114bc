package app.gallery.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnono.videocollage.R;

import core.Unit;
import functions.Callback1;
import intrinsics.Checks;

/**
 * Thumbnail of one selected entry, with a remove button.
 */
public final class SelectedItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final Callback1<SelectedGalleryItem, Unit> onRemoveItemClicked;
    public SelectedGalleryItem selectedItem;

    final class RemoveClickListener implements View.OnClickListener {
        RemoveClickListener() {
        }

        @Override
        public final void onClick(View view) {
            // Read at click time. A click before the first bind fails the null check.
            SelectedGalleryItem removedItem = SelectedItemViewHolder.this.selectedItem;
            Checks.checkNotNull(removedItem);
            SelectedItemViewHolder.this.onRemoveItemClicked.invoke(removedItem);
        }
    }

    public SelectedItemViewHolder(View view, Callback1<? super SelectedGalleryItem, Unit> onRemoveItemClicked) {
        super(view);
        Checks.checkParameterIsNotNull(onRemoveItemClicked, "onRemoveItemClicked");
        this.onRemoveItemClicked = (Callback1<SelectedGalleryItem, Unit>) onRemoveItemClicked;
        // Only removeItemView gets a click listener; taps elsewhere on the cell do nothing.
        this.imageView = (ImageView) view.findViewById(R.id.imageView);
        ((ImageView) view.findViewById(R.id.removeItemView)).setOnClickListener(new RemoveClickListener());
    }
}
