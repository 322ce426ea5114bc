/*
 * Pairs the context with the remove callback that selected-item holders take, both fixed at
 * construction.
 */
package app.gallery.adapters;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectedItemViewHolderFactory {
    public final Context context;
    public final Function1<SelectedGalleryItem, Unit> onRemoveItemClicked;

    public SelectedItemViewHolderFactory(Context context, Function1<? super SelectedGalleryItem, Unit> onRemoveItemClicked) {
        this.context = context;
        this.onRemoveItemClicked = (Function1<SelectedGalleryItem, Unit>) onRemoveItemClicked;
    }
}
