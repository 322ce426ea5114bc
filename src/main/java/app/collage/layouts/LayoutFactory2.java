/*
 * Builds a new four-cell Layout from an int id. It is the second LayoutRegistry entry, so it is
 * reached through IndexedLayoutProvider(1).
 */
package app.collage.layouts;

import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.Lambda;

public final class LayoutFactory2 extends Lambda implements Function1 {
    public static final LayoutFactory2 INSTANCE;

    @Override
    public Object invoke(Object arg) {
        int layoutId = ((Number)arg).intValue();
        // Ten points, in two runs of five indices. Cell k uses k, k+1, k+6, k+5; for example, cell
        // 2 gives 2, 3, 8, 7.
        return new Layout(layoutId, new LayoutTriangle[]{new LayoutTriangle(0, 1, 6, 5), new LayoutTriangle(1, 2, 7, 6), new LayoutTriangle(2, 3, 8, 7), new LayoutTriangle(3, 4, 9, 8)}, new float[]{-1.0F, 1.0F, -0.5F, 1.0F, 0.0F, 1.0F, 0.5F, 1.0F, 1.0F, 1.0F, -1.0F, -1.0F, -0.5F, -1.0F, 0.0F, -1.0F, 0.5F, -1.0F, 1.0F, -1.0F});
    }

    static {
        INSTANCE = new LayoutFactory2();
    }

    public LayoutFactory2() {
        super(1);
    }
}
