package app.gallery.adapters;

import android.content.Context;

import core.Unit;
import functions.Callback1;

/**
 * Holds the context and remove callback used to build SelectedItemViewHolder instances.
 */
public final class SelectedItemViewHolderFactory {
    public final Context context;
    public final Callback1<SelectedGalleryItem, Unit> onRemoveItemClicked;

    public SelectedItemViewHolderFactory(Context context, Callback1<? super SelectedGalleryItem, Unit> onRemoveItemClicked) {
        this.context = context;
        this.onRemoveItemClicked = (Callback1<SelectedGalleryItem, Unit>) onRemoveItemClicked;
    }
}
