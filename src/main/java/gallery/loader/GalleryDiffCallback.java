/*
 * Lets RecyclerView's DiffUtil compare two snapshot lists position by position. The identity check
 * and the content check use the same equality test. An element whose equals result changes is
 * therefore treated as removed and reinserted rather than updated.
 */
package gallery.loader;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GalleryDiffCallback extends DiffUtil.Callback {

    @NotNull
    public final List<Object> oldItems;
    public final List<Object> newItems;

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks this only for pairs that areItemsTheSame accepted. Because the test is
        // identical, it matches whenever that one did.
        return Intrinsics.areEqual(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    public GalleryDiffCallback(List<? extends Object> oldList, List<? extends Object> newList) {
        // Unchecked casts; both lists are kept by reference, so they should not be changed while a
        // diff is running.
        this.oldItems = (List<Object>) oldList;
        this.newItems = (List<Object>) newList;
    }

}
