/*
 * A Kotlin function object called with a tapped gallery item. It copies the current selection
 * list, appends a new SelectedGalleryItem wrapping the item, and sets the copy back on the view
 * model's LiveData. Lambda's arity of 1 matches Function1.
 */
package app.export;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.gallery.adapters.GalleryItem;
import app.gallery.adapters.SelectedGalleryItem;
import app.gallery.viewmodel.GalleryViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on a gallery cell: appends the item to the selection. An item tapped twice is selected
 * twice, as two entries.
 */
public final class AddToSelectedItemsAction extends Lambda<Unit> implements Function1<GalleryItem, Unit> {
    public final Fragment fragment;

    public AddToSelectedItemsAction(Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(GalleryItem item) {
        // The view model is scoped to the activity, not the fragment, so every fragment of that
        // activity that asks this way edits the same selection.
        MutableLiveData<List<SelectedGalleryItem>> selected =
                new ViewModelProvider(fragment.requireActivity()).get(GalleryViewModel.class).getSelectedItems();
        // A new list, so the observers see a change.
        List<SelectedGalleryItem> items = new ArrayList<>(selected.getValue());
        items.add(new SelectedGalleryItem(item));
        selected.setValue(items);
        return Unit.INSTANCE;
    }
}
