/*
 * Lists the selected items in a RecyclerView. Holders come from the supplied factory function.
 * Binding stores each entry on its holder, so the remove callback gets the right one, then loads a
 * centre-cropped thumbnail.
 */
package app.gallery.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedItemsAdapter extends RecyclerView.Adapter {
    /**
     * Not final, so a caller can swap in a new list. It is read on every count and bind, so the
     * swap shows correctly only once the adapter is notified.
     */
    public List<SelectedGalleryItem> selectedItems;
    public final Function1<ViewGroup, SelectedItemViewHolder> holderFactory;

    public SelectedItemsAdapter(List<SelectedGalleryItem> selectedItems, Function1<? super ViewGroup, SelectedItemViewHolder> holderFactory) {
        this.selectedItems = selectedItems;
        this.holderFactory = (Function1<ViewGroup, SelectedItemViewHolder>) holderFactory;
    }

    @Override
    public int getItemCount() {
        return this.selectedItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedItemViewHolder selectedHolder = (SelectedItemViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(selectedHolder, "holder");
        SelectedGalleryItem selectedGalleryItem = this.selectedItems.get(position);
        Intrinsics.checkParameterIsNotNull(selectedGalleryItem, "selectedGalleryItem");
        selectedHolder.selectedItem = selectedGalleryItem;
        Glide.with(selectedHolder.imageView).load(selectedGalleryItem.item.getUri()).centerCrop().into(selectedHolder.imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return this.holderFactory.invoke(viewGroup);
    }
}
