package app.collage.layouts;

import androidx.appcompat.widget.LayoutIds;

import app.model.Layout;

public final class ExtraIndexedLayoutProvider implements LayoutProvider {
    public final int index;

    public ExtraIndexedLayoutProvider(int index) {
        this.index = index;
    }

    @Override
    public final Layout getLayout() {
        int layoutId = LayoutIds.of(5, this.index);
        // A new Layout on each call; an index outside 0..2 throws ArrayIndexOutOfBoundsException.
        return (Layout) FiveCellLayoutRegistry.factories[this.index].invoke(layoutId);
    }
}
