/*
 * Builds a new four-cell Layout from an int id. It is LayoutRegistry entry 5 and is reached with
 * LayoutIds.of(4, 5).
 */
package app.collage.layouts;

import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.Lambda;

public final class LayoutFactory6 extends Lambda implements Function1 {
    public static final LayoutFactory6 INSTANCE;

    @Override
    public Object invoke(Object arg) {
        int layoutId = ((Number)arg).intValue();
        // The indices run 0 to 9, matching the twenty floats. Cells 0 and 2 share 7, and cells 2
        // and 3 share 4 and 8.
        return new Layout(layoutId, new LayoutTriangle[]{new LayoutTriangle(0, 1, 7, 6), new LayoutTriangle(1, 2, 5, 3), new LayoutTriangle(3, 4, 8, 7), new LayoutTriangle(4, 5, 9, 8)}, new float[]{-1.0F, 1.0F, -0.33F, 1.0F, 1.0F, 1.0F, -0.33F, 0.0F, 0.33F, 0.0F, 1.0F, 0.0F, -1.0F, -1.0F, -0.33F, -1.0F, 0.33F, -1.0F, 1.0F, -1.0F});
    }

    static {
        INSTANCE = new LayoutFactory6();
    }

    public LayoutFactory6() {
        super(1);
    }
}
