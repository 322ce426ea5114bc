/*
 * Builds a new four-cell Layout from an int id. It is the last LayoutRegistry entry, at index 6.
 */
package app.collage.layouts;

import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.Lambda;

public final class LayoutFactory7 extends Lambda implements Function1 {
    public static final LayoutFactory7 INSTANCE;

    @Override
    public Object invoke(Object arg) {
        int layoutId = ((Number)arg).intValue();
        // Ten points from 20 floats. Index 2 joins the first two cells, and index 7 is shared by
        // the last two cells.
        return new Layout(layoutId, new LayoutTriangle[]{new LayoutTriangle(0, 1, 4, 2), new LayoutTriangle(2, 3, 6, 5), new LayoutTriangle(3, 4, 7, 6), new LayoutTriangle(5, 7, 9, 8)}, new float[]{-1.0F, 1.0F, 1.0F, 1.0F, -1.0F, 0.5F, 0.0F, 0.5F, 1.0F, 0.5F, -1.0F, -0.5F, 0.0F, -0.5F, 1.0F, -0.5F, -1.0F, -1.0F, 1.0F, -1.0F});
    }

    static {
        INSTANCE = new LayoutFactory7();
    }

    public LayoutFactory7() {
        super(1);
    }
}
