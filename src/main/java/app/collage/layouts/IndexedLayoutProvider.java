package app.collage.layouts;

import androidx.appcompat.widget.LayoutIds;

import app.model.Layout;

public final class IndexedLayoutProvider implements LayoutProvider {
    public final int index;

    public IndexedLayoutProvider(int index) {
        this.index = index;
    }

    @Override
    public final Layout getLayout() {
        int layoutId = LayoutIds.of(4, index);
        // Builds a new Layout on each call; index must be below factories.length or the lookup
        // throws.
        return (Layout) LayoutRegistry.INSTANCE.factories[index].invoke(layoutId);
    }
}
