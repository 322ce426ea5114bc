/*
 * Builds a new four-cell Layout from an int id. It is LayoutRegistry entry 3, so it is reached
 * with LayoutIds.of(4, 3).
 */
package app.collage.layouts;

import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.Lambda;

public final class LayoutFactory4 extends Lambda implements Function1 {
    public static final LayoutFactory4 INSTANCE;

    @Override
    public Object invoke(Object arg) {
        int layoutId = ((Number)arg).intValue();
        // The highest index, 9, fits the 20 floats, which make ten pairs. The second cell shares 2
        // and 3 with the first cell, 4 with the third and 6 with the fourth.
        return new Layout(layoutId, new LayoutTriangle[]{new LayoutTriangle(0, 1, 3, 2), new LayoutTriangle(2, 3, 6, 4), new LayoutTriangle(4, 5, 8, 7), new LayoutTriangle(5, 6, 9, 8)}, new float[]{-1.0F, 1.0F, 1.0F, 1.0F, -1.0F, 0.5F, 1.0F, 0.5F, -1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, -1.0F, -1.0F, 0.0F, -1.0F, 1.0F, -1.0F});
    }

    static {
        INSTANCE = new LayoutFactory4();
    }

    public LayoutFactory4() {
        super(1);
    }
}
