package app.collage.layouts;

import androidx.appcompat.widget.LayoutIds;

import kotlin.jvm.functions.Function1;
import app.model.Layout;

public final class NineCellIndexedLayoutProvider implements LayoutProvider {
    public final int index;

    public NineCellIndexedLayoutProvider(int index) {
        this.index = index;
    }

    @Override
    public final Layout getLayout() {
        int layoutId = LayoutIds.of(9, this.index);
        // Only index 0 exists; the Function1 cast depends on the array holding a
        // NineCellLayoutFactory, otherwise ClassCastException.
        return (Layout) ((Function1) NineCellLayoutRegistry.factories[this.index]).invoke(layoutId);
    }
}
