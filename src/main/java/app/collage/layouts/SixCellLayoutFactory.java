/*
 * A Kotlin function reference bound to a SixCellLayoutRegistry, which builds a new six-cell Layout
 * from an int id. SixCellIndexedLayoutProvider calls it through a Function1 cast.
 */
package app.collage.layouts;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SixCellLayoutFactory extends FunctionReferenceImpl implements Function1 {
    public SixCellLayoutFactory(SixCellLayoutRegistry registry) {
        super(1, registry,
                SixCellLayoutRegistry.class, "createLayout0001", "createLayout0001(I)Lcom/example/videocollage/model/Layout;", 0);
    }

    @Override
    public Object invoke(Object arg) {
        int layoutId = ((Number)arg).intValue();
        // Throws NullPointerException if the bound registry is null.
        Objects.requireNonNull((SixCellLayoutRegistry)this.receiver);
        // Twelve points from 24 floats, in rows of three, beginning with the pair -1, -1. The cell
        // at row r, column c uses 3r+c, 3r+c+3, 3r+c+4 and 3r+c+1; for row 2, column 1 that gives
        // 7, 10, 11, 8.
        return new Layout(layoutId, new LayoutTriangle[]{new LayoutTriangle(0, 3, 4, 1), new LayoutTriangle(1, 4, 5, 2), new LayoutTriangle(3, 6, 7, 4), new LayoutTriangle(4, 7, 8, 5), new LayoutTriangle(6, 9, 10, 7), new LayoutTriangle(7, 10, 11, 8)}, new float[]{-1.0F, -1.0F, 0.0F, -1.0F, 1.0F, -1.0F, -1.0F, -0.33F, 0.0F, -0.33F, 1.0F, -0.33F, -1.0F, 0.33F, 0.0F, 0.33F, 1.0F, 0.33F, -1.0F, 1.0F, 0.0F, 1.0F, 1.0F, 1.0F});
    }
}
