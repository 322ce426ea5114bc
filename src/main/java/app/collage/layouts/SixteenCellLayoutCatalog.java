/*
 * Holds, built once when the class loads, one function reference that builds a 4 by 4 grid Layout
 * and one provider that computes its id and calls it. getLayout() on that provider passes
 * LayoutIds.of(16, 0), which is 16000, to the function. The function returns a Layout of 16 quads
 * over 25 points.
 */
package app.collage.layouts;

import androidx.appcompat.widget.LayoutIds;

import kotlin.reflect.KFunction;
import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.Objects;

/**
 * Object that provides the 16-clip grid collage layout.
 */
public final class SixteenCellLayoutCatalog {
  public static final SixteenCellLayoutCatalog INSTANCE;
  public static final LayoutProvider[] layoutCatalog;
  public static final KFunction[] layoutFunctions;

  private SixteenCellLayoutCatalog() {
  }

  static {
    SixteenCellLayoutCatalog layoutFactory = new SixteenCellLayoutCatalog();
    // INSTANCE is set before the function object is made, since it takes the same instance as its
    // bound receiver.
    INSTANCE = layoutFactory;

    layoutFunctions = new KFunction[]{
        new GridLayoutFunction(layoutFactory)
    };

    // One provider per function, at matching indices.
    layoutCatalog = new LayoutProvider[layoutFunctions.length];
    for (int i = 0; i < layoutCatalog.length; i++) {
      layoutCatalog[i] = new SixteenCellLayoutCatalogEntry(i);
    }
  }

  public static final class GridLayoutFunction extends FunctionReferenceImpl implements Function1 {
    public GridLayoutFunction(SixteenCellLayoutCatalog catalog) {
      // Arity 1 with the catalog as the bound receiver; invoke() below only checks that this
      // receiver is not null.
      super(1, catalog, SixteenCellLayoutCatalog.class, "createLayout0001",
          "createLayout0001(I)Lcom/dalnono/videocollage/model/Layout;", 0);
    }

    @Override
    public Object invoke(Object layoutIdArg) {
      // When called from getLayout(), the id arrives as a boxed Integer, so the Number cast holds.
      int layoutId = ((Number) layoutIdArg).intValue();
      // In the returned layout, point k sits at x = -1 + 0.5 * (k % 5) and y = 1 - 0.5 * (k / 5),
      // so point 24 is (1, -1). Cell c starts at point c + c / 4: cell 4 is (5, 6, 11, 10) and
      // cell 15 is (18, 19, 24, 23).
      Objects.requireNonNull((SixteenCellLayoutCatalog) receiver);
      // The 25 points form a 5x5 grid, row-major from top to bottom in 0.5 steps. Point k sits in
      // column k%5 and row k/5; for example, point 6 is (-0.5, 0.5). Each quad (k, k+1, k+6, k+5)
      // is one cell, listed clockwise, giving 16 cells.
      return new Layout(layoutId,
          new LayoutTriangle[]{new LayoutTriangle(0, 1, 6, 5), new LayoutTriangle(1, 2, 7, 6),
              new LayoutTriangle(2, 3, 8, 7), new LayoutTriangle(3, 4, 9, 8), new LayoutTriangle(5, 6, 11, 10),
              new LayoutTriangle(6, 7, 12, 11), new LayoutTriangle(7, 8, 13, 12), new LayoutTriangle(8, 9, 14, 13),
              new LayoutTriangle(10, 11, 16, 15), new LayoutTriangle(11, 12, 17, 16),
              new LayoutTriangle(12, 13, 18, 17), new LayoutTriangle(13, 14, 19, 18),
              new LayoutTriangle(15, 16, 21, 20), new LayoutTriangle(16, 17, 22, 21),
              new LayoutTriangle(17, 18, 23, 22), new LayoutTriangle(18, 19, 24, 23)},
          new float[]{-1.0F, 1.0F, -0.5F, 1.0F, 0.0F, 1.0F, 0.5F, 1.0F, 1.0F, 1.0F, -1.0F, 0.5F, -0.5F, 0.5F,
              0.0F, 0.5F, 0.5F, 0.5F, 1.0F, 0.5F, -1.0F, 0.0F, -0.5F, 0.0F, 0.0F, 0.0F, 0.5F, 0.0F, 1.0F, 0.0F, -1.0F,
              -0.5F, -0.5F, -0.5F, 0.0F, -0.5F, 0.5F, -0.5F, 1.0F, -0.5F, -1.0F, -1.0F, -0.5F, -1.0F, 0.0F, -1.0F,
              0.5F, -1.0F, 1.0F, -1.0F});
    }
  }

  public static final class SixteenCellLayoutCatalogEntry implements LayoutProvider {
    /**
     * Must be 0, the position of the only function.
     */
    public final int index;

    @Override
    public final Layout getLayout() {
      // The id comes from LayoutIds.of and is what the created Layout receives as its first argument.
      int layoutId = LayoutIds.of(16, this.index);
      // As in the one-cell catalog, this cast needs every entry of layoutFunctions to implement
      // Function1.
      return (Layout) ((Function1) layoutFunctions[this.index]).invoke(layoutId);
    }

    /**
     * Index 0 gives the id 16000. Any other index throws from the array access in getLayout().
     */
    public SixteenCellLayoutCatalogEntry(int index) {
      this.index = index;
    }
  }
}
