package app.collage.layouts;

import androidx.appcompat.widget.n_2;

import app.functions.Callback1;
import app.model.Clock;

public final class NineCellIndexedLayoutProvider implements LayoutProvider {
    public final int index;

    public NineCellIndexedLayoutProvider(int index) {
        this.index = index;
    }

    @Override
    public final Clock getLayout() {
        int maxCount = n_2.a(9, this.index);
        // Only index 0 exists; the Callback1 cast depends on the array holding a
        // NineCellLayoutFactory, otherwise ClassCastException.
        return (Clock) ((Callback1) NineCellLayoutRegistry.factories[this.index]).invoke(maxCount);
    }
}
