/*
 * Carries, fixed at construction, the context, a column count and the two callbacks a
 * GalleryItemViewHolder takes: one returning an item's selection count and one receiving clicked
 * items.
 */
package app.gallery.adapters;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GalleryItemViewHolderFactory {
    public final Context context;
    public final int columnCount;
    public final Function1<GalleryItem, Integer> getItemSelectionCount;
    public final Function1<GalleryItem, Unit> onItemClickListener;

    public GalleryItemViewHolderFactory(Context context, int columnCount, Function1<? super GalleryItem, Integer> getItemSelectionCount, Function1<? super GalleryItem, Unit> onItemClickListener) {
        this.context = context;
        this.columnCount = columnCount;
        this.getItemSelectionCount = (Function1<GalleryItem, Integer>) getItemSelectionCount;
        this.onItemClickListener = (Function1<GalleryItem, Unit>) onItemClickListener;
    }
}
