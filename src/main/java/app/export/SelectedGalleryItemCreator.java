/*
 * Inflates the selected-item cell layout against the parent without attaching it, and wraps it in
 * a view holder. Unlike the gallery cell, this cell keeps the size its layout gives.
 */
package app.export;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.gallery.adapters.SelectedItemViewHolder;
import app.gallery.adapters.SelectedItemViewHolderFactory;

import com.dalnono.videocollage.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a cell of the selected items strip.
 */
public final class SelectedGalleryItemCreator extends Lambda<SelectedItemViewHolder> implements Function1<ViewGroup, SelectedItemViewHolder> {
    public final SelectedItemViewHolderFactory factory;

    public SelectedGalleryItemCreator(SelectedItemViewHolderFactory factory) {
        super(1);
        this.factory = factory;
    }

    @Override
    public SelectedItemViewHolder invoke(ViewGroup parent) {
        View view = LayoutInflater.from(factory.context).inflate(R.layout.item_selected_gallery, parent, false);
        // The factory's onRemoveItemClicked is the only behaviour passed in, so a press on the
        // holder's remove button reaches whatever callback the factory was given.
        return new SelectedItemViewHolder(view, factory.onRemoveItemClicked);
    }
}
