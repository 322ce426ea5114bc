/*
 * Builds the six collage layouts for three clips. Each layout is a Layout of three cells, and each
 * cell is four indices into eight x,y points in the square from -1 to 1. Each nested function
 * takes a layout id and returns a new Layout with fresh arrays on every call. The static block
 * puts one shared instance of each function into layoutFunctions and wraps every index in a
 * LayoutFunctionEntry in layoutFactories. A provider's getLayout asks LayoutIds.of for the id of
 * count 3 and its index, then runs the function at that same index, so both arrays must keep the
 * same length and order.
 */
package app.collage.layouts;

import androidx.appcompat.widget.LayoutIds;

import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.Lambda;

/**
 * Object that defines a set of three-clip collage layouts.
 */
public final class ThreeCellLayoutFunctions {

  /**
   * The only instance, made in the static block; the private constructor allows no other.
   */
  public static final ThreeCellLayoutFunctions INSTANCE;

  /**
   * Assigned in the static block at the end of the class, which also initializes each nested
   * INSTANCE.
   */
  public static final Function1[] layoutFunctions;

  /**
   * Holds one LayoutFunctionEntry per layoutFunctions entry, so entry i always builds layout i;
   * its length, six, is taken from layoutFunctions.
   */
  public static final LayoutProvider[] layoutFactories;

  private ThreeCellLayoutFunctions() {
  }

  /**
   * The index is stored as given and is only checked when getLayout reads layoutFunctions. An
   * index outside 0 to 5 fails there with ArrayIndexOutOfBoundsException, not at construction.
   */
  public static final class LayoutFunctionEntry implements LayoutProvider {

    public final int index;

    @Override
    public final Layout getLayout() {
      // The id comes from LayoutIds.of and is what the created Layout receives as its first argument.
      int layoutId = LayoutIds.of(3, this.index);
      // Every call builds a new Layout; with index 2, for one, this runs RightHalfLayoutFunction.
      // The cast holds because every function here returns a Layout.
      return (Layout) layoutFunctions[this.index].invoke(layoutId);
    }

    public LayoutFunctionEntry(int index) {
      super();
      this.index = index;
    }
  }

  public static final class LeftHalfLayoutFunction extends Lambda implements
      Function1 {

    public static final LeftHalfLayoutFunction INSTANCE;

    @Override
    public Object invoke(Object obj) {
      // The argument must be a Number, the boxed id; null or another type fails here. Each cell
      // lists its corners from the upper left, clockwise: cell 0 is points 0, 1, 6, 5, that is
      // (-1,1), (0,1), (0,-1), (-1,-1).
      int layoutId = ((Number) obj).intValue();
      // Points are 0(-1,1), 1(0,1), 2(1,1), 3(0,0), 4(1,0), 5(-1,-1), 6(0,-1), 7(1,-1). This gives
      // a full-height left half plus top-right and bottom-right quarters.
      return new Layout(layoutId, new LayoutTriangle[]{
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

    public LeftHalfLayoutFunction() {
      // 1 is the arity recorded by Kotlin's Lambda: invoke takes one argument, the id.
      super(1);
    }

    static {
      // invoke keeps no state, so this one shared instance serves every call made through
      // layoutFunctions.
      INSTANCE = new LeftHalfLayoutFunction();
    }
  }

  public static final class BottomHalfLayoutFunction extends Lambda implements Function1 {

    public static final BottomHalfLayoutFunction INSTANCE;

    @Override
    public Object invoke(Object obj) {
      // Cell 2, the lower half, runs through points 3 (-1,0) and 5 (1,0), so its upper edge spans
      // the whole width under both quarters.
      int layoutId = ((Number) obj).intValue();
      // This gives top-left and top-right quarters over a full-width bottom half. Point 4 (0,0) is
      // shared only by the top quads.
      return new Layout(layoutId, new LayoutTriangle[]{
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

    public BottomHalfLayoutFunction() {
      super(1);
    }

    static {
      INSTANCE = new BottomHalfLayoutFunction();
    }
  }

  public static final class RightHalfLayoutFunction extends Lambda implements Function1 {

    public static final RightHalfLayoutFunction INSTANCE;

    @Override
    public Object invoke(Object obj) {
      // Cell 2, the right half, comes after the two quarters, while LeftHalfLayoutFunction lists
      // its half first. Point 4 at (0,0) is a corner of the two left cells only.
      int layoutId = ((Number) obj).intValue();
      // This gives top-left and bottom-left quarters beside a full-height right half. Point 7 is
      // (1,-1).
      return new Layout(layoutId, new LayoutTriangle[]{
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

    public RightHalfLayoutFunction() {
      super(1);
    }

    static {
      INSTANCE = new RightHalfLayoutFunction();
    }
  }

  public static final class TopHalfLayoutFunction extends Lambda implements Function1 {

    public static final TopHalfLayoutFunction INSTANCE;

    @Override
    public Object invoke(Object obj) {
      // Point 3 at (0,0) lies on the top cell's lower edge without being one of its corners, so
      // only the two lower cells use it.
      int layoutId = ((Number) obj).intValue();
      // Points are 0(-1,1), 1(1,1), 2(-1,0), 3(0,0), 4(1,0), 5(-1,-1), 6(0,-1), 7(1,-1). This
      // gives a full-width top half over two bottom quarters.
      return new Layout(layoutId, new LayoutTriangle[]{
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

    public TopHalfLayoutFunction() {
      super(1);
    }

    static {
      INSTANCE = new TopHalfLayoutFunction();
    }
  }

  public static final class ThreeRowsLayoutFunction extends Lambda implements Function1 {

    public static final ThreeRowsLayoutFunction INSTANCE;

    @Override
    public Object invoke(Object obj) {
      // Neighbouring rows share their edge points: cells 0 and 1 both use points 2 and 3 at y =
      // 0.33, and cells 1 and 2 both use points 4 and 5.
      int layoutId = ((Number) obj).intValue();
      // This gives three full-width bands with edges at y = 1, 0.33, -0.33 and -1. The outer bands
      // are 0.67 tall and the middle one 0.66.
      return new Layout(layoutId, new LayoutTriangle[]{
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

    public ThreeRowsLayoutFunction() {
      super(1);
    }

    static {
      INSTANCE = new ThreeRowsLayoutFunction();
    }
  }

  public static final class ThreeColumnsLayoutFunction extends Lambda implements Function1 {

    public static final ThreeColumnsLayoutFunction INSTANCE;

    @Override
    public Object invoke(Object obj) {
      // Points 0 to 3 form the edge at y = 1 and points 4 to 7 the edge at y = -1. The middle cell
      // runs from x = -0.33 to 0.33, 0.66 wide, and the outer cells are 0.67 wide.
      int layoutId = ((Number) obj).intValue();
      // This gives three full-height vertical columns with edges at x = -1, -0.33, 0.33 and 1. The
      // edges are vertical because the top and bottom x values match.
      return new Layout(layoutId, new LayoutTriangle[]{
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

    public ThreeColumnsLayoutFunction() {
      super(1);
    }

    static {
      INSTANCE = new ThreeColumnsLayoutFunction();
    }
  }

  static {
    // The outer instance is made first. Reading each nested INSTANCE below loads that nested class
    // and runs its own static block.
    INSTANCE = new ThreeCellLayoutFunctions();

    // Array order fixes each layout's index and the order of its provider.
    Function1[] functions = new Function1[6];

    functions[0] = LeftHalfLayoutFunction.INSTANCE;
    functions[1] = BottomHalfLayoutFunction.INSTANCE;
    functions[2] = RightHalfLayoutFunction.INSTANCE;
    functions[3] = TopHalfLayoutFunction.INSTANCE;
    functions[4] = ThreeRowsLayoutFunction.INSTANCE;
    functions[5] = ThreeColumnsLayoutFunction.INSTANCE;

    layoutFunctions = functions;

    // Sized from layoutFunctions after that array is set, so the two arrays always have the same
    // length.
    layoutFactories = new LayoutProvider[layoutFunctions.length];
    // One provider per function, at matching indices.
    for (int i = 0; i < layoutFactories.length; i++) {
      // Entry i stores only i; the function is looked up again each time getLayout runs.
      layoutFactories[i] = new LayoutFunctionEntry(i);
    }
  }
}
