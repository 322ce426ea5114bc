package app.gallery.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import functions.Callback1;
import intrinsics.Checks;

/**
 * Shows the selected entries as thumbnails. Each holder's remove button reports its bound entry.
 */
public final class SelectedItemsAdapter extends RecyclerView.Adapter {
    /**
     * Not final, so the list can be replaced; RecyclerView must then be notified of the change.
     */
    public List<SelectedGalleryItem> selectedItems;
    public final Callback1<ViewGroup, SelectedItemViewHolder> holderFactory;

    public SelectedItemsAdapter(List<SelectedGalleryItem> selectedItems, Callback1<? super ViewGroup, SelectedItemViewHolder> holderFactory) {
        this.selectedItems = selectedItems;
        this.holderFactory = (Callback1<ViewGroup, SelectedItemViewHolder>) holderFactory;
    }

    @Override
    public int getItemCount() {
        return this.selectedItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectedItemViewHolder selectedHolder = (SelectedItemViewHolder) holder;
        Checks.checkParameterIsNotNull(selectedHolder, "holder");
        SelectedGalleryItem selectedGalleryItem = this.selectedItems.get(position);
        Checks.checkParameterIsNotNull(selectedGalleryItem, "selectedGalleryItem");
        // Set on every bind so the remove button acts on the entry now shown, not on one from an
        // earlier bind.
        selectedHolder.selectedItem = selectedGalleryItem;
        ((RequestBuilder) Glide.with(selectedHolder.imageView).l(selectedGalleryItem.item.getUri()).b()).into(selectedHolder.imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Checks.checkParameterIsNotNull(viewGroup, "parent");
        return (SelectedItemViewHolder) this.holderFactory.invoke(viewGroup);
    }
}
