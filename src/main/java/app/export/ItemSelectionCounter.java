/*
 * Counts matches by walking the whole selection on every call, so the cost grows with the size of
 * the selection.
 */
package app.export;

import app.gallery.adapters.GalleryItem;
import app.gallery.adapters.SelectedGalleryItem;
import app.gallery.viewmodel.GalleryViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * How many times a gallery item is in the selection, for its cell's count badge.
 */
public final class ItemSelectionCounter extends Lambda<Integer> implements Function1<GalleryItem, Integer> {
    public final GalleryViewModel viewModel;

    public ItemSelectionCounter(GalleryViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Integer invoke(GalleryItem item) {
        int count = 0;
        for (SelectedGalleryItem selected : viewModel.getSelectedItems().getValue()) {
            // Entries are compared with equals on the wrapped item, so an item tapped twice counts
            // 2. An empty selection gives 0.
            if (selected.item.equals(item)) {
                count++;
            }
        }
        return count;
    }
}
