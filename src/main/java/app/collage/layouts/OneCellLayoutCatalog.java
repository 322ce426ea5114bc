/*
 * Holds, built once when the class loads, two parallel arrays. Each entry of layoutFunctions is a
 * function reference that builds a one-cell Layout from an id. Each entry of layoutCatalog is a
 * provider that computes that id from its index and calls the matching function. A caller picks a
 * provider and calls getLayout(). Both current functions cover the whole square from -1 to 1 with
 * one quad, and the second also sets a clip drawable on it.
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
 * Object that provides the single-clip collage layouts.
 */
public final class OneCellLayoutCatalog {
  public static final OneCellLayoutCatalog INSTANCE;
  /**
   * layoutCatalog[i] builds its layout with layoutFunctions[i], so both arrays share one order.
   */
  public static final LayoutProvider[] layoutCatalog;
  public static final KFunction[] layoutFunctions;

  private OneCellLayoutCatalog() {
  }

  static {
    OneCellLayoutCatalog catalog = new OneCellLayoutCatalog();
    // INSTANCE and catalog are set before the function objects are made, since each takes catalog
    // as its bound receiver.
    INSTANCE = catalog;

    layoutFunctions = new KFunction[]{
        new FullLayoutFunction(catalog),
        new HeartLayoutFunction(catalog)
    };

    // One provider per function with the same index, so appending a function adds its provider.
    layoutCatalog = new LayoutProvider[layoutFunctions.length];
    for (int i = 0; i < layoutCatalog.length; i++) {
      layoutCatalog[i] = new LayoutCatalogEntry(i);
    }
  }

  public static final class FullLayoutFunction extends FunctionReferenceImpl
      implements Function1 {
    public FullLayoutFunction(OneCellLayoutCatalog catalog) {
      // Arity 1 with catalog as the bound receiver. The name and signature strings only describe
      // the reference; invoke() below does not read them.
      super(1, catalog, OneCellLayoutCatalog.class, "createLayout0001",
          "createLayout0001(I)Lcom/dalnono/videocollage/model/Layout;", 0);
    }

    @Override
    public Object invoke(Object layoutIdArg) {
      // When called from getLayout(), the id arrives as a boxed Integer, so this cast holds.
      int layoutId = ((Number) layoutIdArg).intValue();
      // Throws NullPointerException if the bound receiver is null.
      Objects.requireNonNull((OneCellLayoutCatalog) receiver);
      // Points are x,y pairs in -1..1, giving the four corners (-1,-1), (-1,1), (1,1), (1,-1). The
      // single quad covers the whole area, listed clockwise.
      return new Layout(layoutId, new LayoutTriangle[]{new LayoutTriangle(0, 1, 2, 3)},
          new float[]{-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, 1.0F, -1.0F});
    }
  }

  public static final class HeartLayoutFunction extends FunctionReferenceImpl
      implements Function1 {
    public HeartLayoutFunction(OneCellLayoutCatalog catalog) {
      super(1, catalog, OneCellLayoutCatalog.class, "createLayout0002",
          "createLayout0002(I)Lcom/dalnono/videocollage/model/Layout;", 0);
    }

    @Override
    public Object invoke(Object layoutIdArg) {
      int layoutId = ((Number) layoutIdArg).intValue();
      Objects.requireNonNull((OneCellLayoutCatalog) receiver);
      LayoutTriangle[] clips = new LayoutTriangle[1];
      // The quad covers the full area; the drawable is assigned to its clipDrawable.
      LayoutTriangle clip = new LayoutTriangle(0, 1, 2, 3);
      // Heart-shaped clip
      clip.clipDrawable = com.dalnono.videocollage.R.drawable.clip_heart_1024;
      clips[0] = clip;
      return new Layout(layoutId, clips,
          new float[]{-1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F, 1.0F, -1.0F});
    }
  }

  public static final class LayoutCatalogEntry implements LayoutProvider {
    /**
     * Position in both arrays; it must be below layoutFunctions.length.
     */
    public final int index;

    @Override
    public final Layout getLayout() {
      // The id comes from LayoutIds.of and is what the created Layout receives as its first argument.
      int layoutId = LayoutIds.of(1, this.index);
      // This cast requires every KFunction in layoutFunctions to also implement Function1.
      return (Layout) ((Function1) layoutFunctions[this.index]).invoke(layoutId);
    }

    /**
     * Index 1 gives the id LayoutIds.of(1, 1) = 1001 and runs HeartLayoutFunction. An index of 2
     * or more throws from the array access in getLayout().
     */
    public LayoutCatalogEntry(int index) {
      this.index = index;
    }
  }
}
