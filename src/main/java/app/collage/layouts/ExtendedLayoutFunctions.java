package app.collage.layouts;

import androidx.appcompat.widget.LayoutIds;

import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.Lambda;

/**
 * Object that defines a set of three-clip collage layouts.
 */
public final class ExtendedLayoutFunctions {

  public static final ExtendedLayoutFunctions INSTANCE;

  /**
   * Assigned in the static block at the end of the class, which also initializes each nested
   * INSTANCE.
   */
  public static final Function1[] layoutFunctions;

  public static final LayoutProvider[] layoutFactories;

  private ExtendedLayoutFunctions() {
  }

  public static final class LayoutFunctionEntry implements LayoutProvider {

    public final int index;

    @Override
    public final Layout getLayout() {
      // The id comes from LayoutIds.of and is what the created Layout receives as its first argument.
      int layoutIndex = LayoutIds.of(3, this.index);
      return (Layout) layoutFunctions[this.index].invoke(layoutIndex);
    }

    public LayoutFunctionEntry(int index) {
      super();
      this.index = index;
    }
  }

  public static final class ThreeTriangleLayoutFunction extends Lambda implements
      Function1 {

    public static final ThreeTriangleLayoutFunction INSTANCE;

    @Override
    public Object invoke(Object obj) {
      int layoutIndex = ((Number) obj).intValue();
      // Points are 0(-1,1), 1(0,1), 2(1,1), 3(0,0), 4(1,0), 5(-1,-1), 6(0,-1), 7(1,-1). This gives
      // a full-height left half plus top-right and bottom-right quarters.
      return new Layout(layoutIndex, new LayoutTriangle[]{
          new LayoutTriangle(0, 1, 6, 5),
          new LayoutTriangle(1, 2, 4, 3),
          new LayoutTriangle(3, 4, 7, 6)
      }
          , new float[]{
          -1.0F,
          1.0F,
          0.0F,
          1.0F,
          1.0F,
          1.0F,
          0.0F,
          0.0F,
          1.0F,
          0.0F,
          -1.0F,
          -1.0F,
          0.0F,
          -1.0F,
          1.0F,
          -1.0F
      }
      );
    }

    public ThreeTriangleLayoutFunction() {
      super(1);
    }

    static {
      ThreeTriangleLayoutFunction factory = new ThreeTriangleLayoutFunction();
      INSTANCE = factory;
    }
  }

  public static final class FourPanelLayoutFunction extends Lambda implements Function1 {

    public static final FourPanelLayoutFunction INSTANCE;

    @Override
    public Object invoke(Object obj) {
      int layoutIndex = ((Number) obj).intValue();
      // This gives top-left and top-right quarters over a full-width bottom half. Point 4 (0,0) is
      // shared only by the top quads.
      return new Layout(layoutIndex, new LayoutTriangle[]{
          new LayoutTriangle(0, 1, 4, 3),
          new LayoutTriangle(1, 2, 5, 4),
          new LayoutTriangle(3, 5, 7, 6)
      }
          , new float[]{
          -1.0F,
          1.0F,
          0.0F,
          1.0F,
          1.0F,
          1.0F,
          -1.0F,
          0.0F,
          0.0F,
          0.0F,
          1.0F,
          0.0F,
          -1.0F,
          -1.0F,
          1.0F,
          -1.0F
      }
      );
    }

    public FourPanelLayoutFunction() {
      super(1);
    }

    static {
      FourPanelLayoutFunction factory = new FourPanelLayoutFunction();
      INSTANCE = factory;
    }
  }

  public static final class ThreePanelLayoutFunction extends Lambda implements Function1 {

    public static final ThreePanelLayoutFunction INSTANCE;

    @Override
    public Object invoke(Object obj) {
      int layoutIndex = ((Number) obj).intValue();
      // This gives top-left and bottom-left quarters beside a full-height right half. Point 7 is
      // (1,-1).
      return new Layout(layoutIndex, new LayoutTriangle[]{
          new LayoutTriangle(0, 1, 4, 3),
          new LayoutTriangle(3, 4, 6, 5),
          new LayoutTriangle(1, 2, 7, 6)
      }
          , new float[]{
          -1.0F,
          1.0F,
          0.0F,
          1.0F,
          1.0F,
          1.0F,
          -1.0F,
          0.0F,
          0.0F,
          0.0F,
          -1.0F,
          -1.0F,
          0.0F,
          -1.0F,
          1.0F,
          -1.0F
      }
      );
    }

    public ThreePanelLayoutFunction() {
      super(1);
    }

    static {
      ThreePanelLayoutFunction factory = new ThreePanelLayoutFunction();
      INSTANCE = factory;
    }
  }

  public static final class SplitTriangleLayoutFunction extends Lambda implements Function1 {

    public static final SplitTriangleLayoutFunction INSTANCE;

    @Override
    public Object invoke(Object obj) {
      int layoutIndex = ((Number) obj).intValue();
      // Points are 0(-1,1), 1(1,1), 2(-1,0), 3(0,0), 4(1,0), 5(-1,-1), 6(0,-1), 7(1,-1). This
      // gives a full-width top half over two bottom quarters.
      return new Layout(layoutIndex, new LayoutTriangle[]{
          new LayoutTriangle(0, 1, 4, 2),
          new LayoutTriangle(2, 3, 6, 5),
          new LayoutTriangle(3, 4, 7, 6)
      }
          , new float[]{
          -1.0F,
          1.0F,
          1.0F,
          1.0F,
          -1.0F,
          0.0F,
          0.0F,
          0.0F,
          1.0F,
          0.0F,
          -1.0F,
          -1.0F,
          0.0F,
          -1.0F,
          1.0F,
          -1.0F
      }
      );
    }

    public SplitTriangleLayoutFunction() {
      super(1);
    }

    static {
      SplitTriangleLayoutFunction factory = new SplitTriangleLayoutFunction();
      INSTANCE = factory;
    }
  }

  public static final class StripedLayoutFunction extends Lambda implements Function1 {

    public static final StripedLayoutFunction INSTANCE;

    @Override
    public Object invoke(Object obj) {
      int layoutIndex = ((Number) obj).intValue();
      // This gives three full-width bands with edges at y = 1, 0.33, -0.33 and -1. The outer bands
      // are 0.67 tall and the middle one 0.66.
      return new Layout(layoutIndex, new LayoutTriangle[]{
          new LayoutTriangle(0, 1, 3, 2),
          new LayoutTriangle(2, 3, 5, 4),
          new LayoutTriangle(4, 5, 7, 6)
      }
          , new float[]{
          -1.0F,
          1.0F,
          1.0F,
          1.0F,
          -1.0F,
          0.33F,
          1.0F,
          0.33F,
          -1.0F,
          -0.33F,
          1.0F,
          -0.33F,
          -1.0F,
          -1.0F,
          1.0F,
          -1.0F
      }
      );
    }

    public StripedLayoutFunction() {
      super(1);
    }

    static {
      StripedLayoutFunction factory = new StripedLayoutFunction();
      INSTANCE = factory;
    }
  }

  public static final class SlantedLayoutFunction extends Lambda implements Function1 {

    public static final SlantedLayoutFunction INSTANCE;

    @Override
    public Object invoke(Object obj) {
      int layoutIndex = ((Number) obj).intValue();
      // This gives three full-height vertical columns with edges at x = -1, -0.33, 0.33 and 1. The
      // edges are vertical because the top and bottom x values match.
      return new Layout(layoutIndex, new LayoutTriangle[]{
          new LayoutTriangle(0, 1, 5, 4),
          new LayoutTriangle(1, 2, 6, 5),
          new LayoutTriangle(2, 3, 7, 6)
      }
          , new float[]{
          -1.0F,
          1.0F,
          -0.33F,
          1.0F,
          0.33F,
          1.0F,
          1.0F,
          1.0F,
          -1.0F,
          -1.0F,
          -0.33F,
          -1.0F,
          0.33F,
          -1.0F,
          1.0F,
          -1.0F
      }
      );
    }

    public SlantedLayoutFunction() {
      super(1);
    }

    static {
      SlantedLayoutFunction factory = new SlantedLayoutFunction();
      INSTANCE = factory;
    }
  }

  static {
    ExtendedLayoutFunctions layoutFactory = new ExtendedLayoutFunctions();

    INSTANCE = layoutFactory;

    // Array order fixes each layout's index and the order of its provider.
    Function1[] functions = new Function1[6];

    functions[0] = ThreeTriangleLayoutFunction.INSTANCE;
    functions[1] = FourPanelLayoutFunction.INSTANCE;
    functions[2] = ThreePanelLayoutFunction.INSTANCE;
    functions[3] = SplitTriangleLayoutFunction.INSTANCE;
    functions[4] = StripedLayoutFunction.INSTANCE;
    functions[5] = SlantedLayoutFunction.INSTANCE;

    layoutFunctions = functions;

    layoutFactories = new LayoutProvider[layoutFunctions.length];
    // One provider per function, at matching indices.
    for (int i = 0; i < layoutFactories.length; i++) {
      layoutFactories[i] = new LayoutFunctionEntry(i);
    }
  }
}
