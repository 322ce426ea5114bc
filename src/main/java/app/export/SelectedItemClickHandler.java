/*
 * A function object called with a selected entry when its remove button is pressed. It passes that
 * exact entry to the view model's removeSelectedItem and returns Unit.
 */
package app.export;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.gallery.adapters.SelectedGalleryItem;
import app.gallery.viewmodel.GalleryViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The remove button of a selected item: takes that entry out of the selection.
 */
public final class SelectedItemClickHandler extends Lambda<Unit> implements Function1<SelectedGalleryItem, Unit> {
    public final Fragment fragment;

    public SelectedItemClickHandler(Fragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(SelectedGalleryItem item) {
        // The gallery's view model is the activity's, as the gallery screen reads it.
        new ViewModelProvider(fragment.requireActivity()).get(GalleryViewModel.class).removeSelectedItem(item);
        // Returns Unit because Function1 requires it. Which entry leaves the list, including when
        // two entries wrap equal items, is decided by removeSelectedItem.
        return Unit.INSTANCE;
    }
}
