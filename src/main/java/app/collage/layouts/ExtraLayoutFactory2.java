/*
 * Stateless one-argument function that builds a new five-cell Layout from an int id. The single
 * INSTANCE is created once in the static block.
 */
package app.collage.layouts;

import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.Lambda;

public final class ExtraLayoutFactory2 extends Lambda implements Function1 {
    public static final ExtraLayoutFactory2 INSTANCE;

    @Override
    public Object invoke(Object arg) {
        int layoutId = ((Number)arg).intValue();
        // The highest index, 11, fits the 24 floats, which make twelve pairs. The first two cells
        // share indices 5 and 6, and the third and fourth share 3 and 4.
        return new Layout(layoutId, new LayoutTriangle[]{new LayoutTriangle(0, 1, 6, 5), new LayoutTriangle(5, 6, 10, 9), new LayoutTriangle(1, 2, 4, 3), new LayoutTriangle(3, 4, 8, 7), new LayoutTriangle(7, 8, 11, 10)}, new float[]{-1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.33F, 1.0F, 0.33F, -1.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.33F, 1.0F, -0.33F, -1.0F, -1.0F, 0.0F, -1.0F, 1.0F, -1.0F});
    }

    static {
        INSTANCE = new ExtraLayoutFactory2();
    }

    public ExtraLayoutFactory2() {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
    }
}
