/*
 * Builds a new four-cell Layout from an int id. LayoutRegistry lists INSTANCE first, so
 * IndexedLayoutProvider(0) calls it with LayoutIds.of(4, 0).
 */
package app.collage.layouts;

import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.Lambda;

public final class LayoutFactory1 extends Lambda implements Function1 {
    public static final LayoutFactory1 INSTANCE;

    @Override
    public Object invoke(Object arg) {
        int layoutId = ((Number)arg).intValue();
        // Nine points from 18 floats, with indices 0 to 8. Index 4 appears in all four cells.
        return new Layout(layoutId, new LayoutTriangle[]{new LayoutTriangle(4, 3, 0, 1), new LayoutTriangle(5, 4, 1, 2), new LayoutTriangle(6, 3, 4, 7), new LayoutTriangle(5, 8, 7, 4)}, new float[]{-1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, -1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, -1.0F, -1.0F, 0.0F, -1.0F, 1.0F, -1.0F});
    }

    static {
        INSTANCE = new LayoutFactory1();
    }

    public LayoutFactory1() {
        super(1);
    }
}
