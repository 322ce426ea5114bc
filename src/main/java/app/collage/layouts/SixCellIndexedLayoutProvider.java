package app.collage.layouts;

import androidx.appcompat.widget.LayoutIds;

import kotlin.jvm.functions.Function1;
import app.model.Layout;

public final class SixCellIndexedLayoutProvider implements LayoutProvider {
    public final int index;

    public SixCellIndexedLayoutProvider(int index) {
        this.index = index;
    }

    @Override
    public final Layout getLayout() {
        int layoutId = LayoutIds.of(6, this.index);
        // This cast holds only because every entry is a Function1; any other KFunction would
        // throw ClassCastException here.
        return (Layout) ((Function1) SixCellLayoutRegistry.factories[this.index]).invoke(layoutId);
    }
}
