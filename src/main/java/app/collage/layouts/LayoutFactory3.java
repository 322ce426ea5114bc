/*
 * Builds a new four-cell Layout from an int id. It sits at LayoutRegistry index 2 and is used
 * through IndexedLayoutProvider(2).
 */
package app.collage.layouts;

import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.Lambda;

public final class LayoutFactory3 extends Lambda implements Function1 {
    public static final LayoutFactory3 INSTANCE;

    @Override
    public Object invoke(Object arg) {
        int layoutId = ((Number)arg).intValue();
        // Ten points from 20 floats. The last cell uses 4 and 7, which it shares with the first
        // and third cells.
        return new Layout(layoutId, new LayoutTriangle[]{new LayoutTriangle(0, 1, 5, 4), new LayoutTriangle(1, 2, 6, 5), new LayoutTriangle(2, 3, 7, 6), new LayoutTriangle(4, 7, 9, 8)}, new float[]{-1.0F, 1.0F, -0.33F, 1.0F, 0.33F, 1.0F, 1.0F, 1.0F, -1.0F, 0.0F, -0.33F, 0.0F, 0.33F, 0.0F, 1.0F, 0.0F, -1.0F, -1.0F, 1.0F, -1.0F});
    }

    static {
        INSTANCE = new LayoutFactory3();
    }

    public LayoutFactory3() {
        super(1);
    }
}
