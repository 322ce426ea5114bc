/*
 * Stateless one-argument function that builds a new five-cell Layout from an int id. The static
 * block creates the single shared INSTANCE.
 */
package app.collage.layouts;

import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.Lambda;

public final class ExtraLayoutFactory1 extends Lambda implements Function1 {
    public static final ExtraLayoutFactory1 INSTANCE;

    @Override
    public Object invoke(Object arg) {
        // A non-Number argument throws ClassCastException, and null throws NullPointerException.
        int layoutId = ((Number)arg).intValue();
        // The indices run 0 to 11 and the 24 floats make twelve pairs. Cells that touch list the
        // same indices, such as 1 and 5 in the first two cells.
        return new Layout(layoutId, new LayoutTriangle[]{new LayoutTriangle(0, 1, 5, 3), new LayoutTriangle(1, 2, 7, 5), new LayoutTriangle(3, 4, 9, 8), new LayoutTriangle(4, 6, 10, 9), new LayoutTriangle(6, 7, 11, 10)}, new float[]{-1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, -1.0F, 0.0F, -0.33F, 0.0F, 0.0F, 0.0F, 0.33F, 0.0F, 1.0F, 0.0F, -1.0F, -1.0F, -0.33F, -1.0F, 0.33F, -1.0F, 1.0F, -1.0F});
    }

    static {
        INSTANCE = new ExtraLayoutFactory1();
    }

    public ExtraLayoutFactory1() {
        super(1);
    }
}
