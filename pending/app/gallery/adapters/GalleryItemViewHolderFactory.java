package app.gallery.adapters;

import android.content.Context;

import core.Unit;
import functions.Callback1;

/**
 * Bundles a context, the grid's column count, the selection-count lookup and the click callback
 * that each GalleryItemViewHolder receives.
 */
public final class GalleryItemViewHolderFactory {
    public final Context context;
    public final int columnCount;
    public final Callback1<GalleryItem, Integer> getItemSelectionCount;
    public final Callback1<GalleryItem, Unit> onItemClickListener;

    public GalleryItemViewHolderFactory(Context context, int columnCount, Callback1<? super GalleryItem, Integer> getItemSelectionCount, Callback1<? super GalleryItem, Unit> onItemClickListener) {
        this.context = context;
        this.columnCount = columnCount;
        this.getItemSelectionCount = (Callback1<GalleryItem, Integer>) getItemSelectionCount;
        this.onItemClickListener = (Callback1<GalleryItem, Unit>) onItemClickListener;
    }
}
