/*
 * A Kotlin function reference bound to the registry passed in, which builds a new nine-cell Layout
 * from an int id. NineCellLayoutRegistry stores it as its only factory.
 */
package app.collage.layouts;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NineCellLayoutFactory extends FunctionReferenceImpl implements Function1 {
    public NineCellLayoutFactory(NineCellLayoutRegistry registry) {
        super(1, registry, NineCellLayoutRegistry.class, "createLayout0001", "createLayout0001(I)Lcom/example/videocollage/model/Layout;", 0);
    }

    @Override
    public Object invoke(Object arg) {
        int layoutId = ((Number)arg).intValue();
        // Throws NullPointerException if the reference was built with a null registry.
        Objects.requireNonNull((NineCellLayoutRegistry)this.receiver);
        // Sixteen points from 32 floats, in rows of four. The cell at row r, column c uses 4r+c,
        // 4r+c+1, 4r+c+5 and 4r+c+4; for row 1, column 1 that gives 5, 6, 10, 9.
        return new Layout(layoutId, new LayoutTriangle[]{new LayoutTriangle(0, 1, 5, 4), new LayoutTriangle(1, 2, 6, 5), new LayoutTriangle(2, 3, 7, 6), new LayoutTriangle(4, 5, 9, 8), new LayoutTriangle(5, 6, 10, 9), new LayoutTriangle(6, 7, 11, 10), new LayoutTriangle(8, 9, 13, 12), new LayoutTriangle(9, 10, 14, 13), new LayoutTriangle(10, 11, 15, 14)}, new float[]{-1.0F, 1.0F, -0.33F, 1.0F, 0.33F, 1.0F, 1.0F, 1.0F, -1.0F, 0.33F, -0.33F, 0.33F, 0.33F, 0.33F, 1.0F, 0.33F, -1.0F, -0.33F, -0.33F, -0.33F, 0.33F, -0.33F, 1.0F, -0.33F, -1.0F, -1.0F, -0.33F, -1.0F, 0.33F, -1.0F, 1.0F, -1.0F});
    }
}
