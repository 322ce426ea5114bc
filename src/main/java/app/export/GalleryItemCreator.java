/*
 * Creates the view holder for one gallery cell. It inflates the cell layout against the parent
 * without attaching it, sets the cell's height, and passes the factory's selection counter and
 * click listener to the holder.
 */
package app.export;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.gallery.adapters.GalleryItemViewHolder;
import app.gallery.adapters.GalleryItemViewHolderFactory;

import com.dalnono.videocollage.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a gallery grid cell: a square whose side is the screen width shared by the columns.
 */
public final class GalleryItemCreator extends Lambda<GalleryItemViewHolder> implements Function1<ViewGroup, GalleryItemViewHolder> {
    public final GalleryItemViewHolderFactory factory;

    public GalleryItemCreator(GalleryItemViewHolderFactory factory) {
        super(1);
        this.factory = factory;
    }

    @Override
    public GalleryItemViewHolder invoke(ViewGroup parent) {
                View view = LayoutInflater.from(factory.context).inflate(R.layout.item_gallery, parent, false);
        // The height uses integer division, so a 1080 px wide screen with 4 columns gives cells
        // 270 px high.
        view.getLayoutParams().height = factory.context.getResources().getDisplayMetrics().widthPixels / factory.columnCount;
        return new GalleryItemViewHolder(view, factory.getItemSelectionCount, factory.onItemClickListener);
    }
}
