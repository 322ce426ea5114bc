/*
 * Builds a new four-cell Layout from an int id. It is LayoutRegistry entry 4 and is reached
 * through IndexedLayoutProvider(4).
 */
package app.collage.layouts;

import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.Lambda;

public final class LayoutFactory5 extends Lambda implements Function1 {
    public static final LayoutFactory5 INSTANCE;

    @Override
    public Object invoke(Object arg) {
        int layoutId = ((Number)arg).intValue();
        // Ten points from 20 floats. Cells 0 and 1 share 3 and 4, and cells 2 and 3 share only
        // index 7.
        return new Layout(layoutId, new LayoutTriangle[]{new LayoutTriangle(0, 1, 4, 3), new LayoutTriangle(3, 4, 6, 5), new LayoutTriangle(1, 2, 7, 6), new LayoutTriangle(5, 7, 9, 8)}, new float[]{-1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, -1.0F, 0.33F, 0.0F, 0.33F, -1.0F, -0.33F, 0.0F, -0.33F, 1.0F, -0.33F, -1.0F, -1.0F, 1.0F, -1.0F});
    }

    static {
        INSTANCE = new LayoutFactory5();
    }

    public LayoutFactory5() {
        super(1);
    }
}
