package app.collage.layouts;

import androidx.appcompat.widget.n_2;

import app.functions.Callback1;
import app.model.Clock;

public final class SixCellIndexedLayoutProvider implements LayoutProvider {
    public final int index;

    public SixCellIndexedLayoutProvider(int index) {
        this.index = index;
    }

    @Override
    public final Clock getLayout() {
        int maxCount = n_2.a(6, this.index);
        // This cast holds only because every entry is a Callback1; any other LayoutFactory would
        // throw ClassCastException here.
        return (Clock) ((Callback1) SixCellLayoutRegistry.factories[this.index]).invoke(maxCount);
    }
}
