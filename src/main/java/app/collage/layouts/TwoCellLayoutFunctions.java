/*
 * Builds the three collage layouts for two clips: two columns split at x = 0, two rows split at y
 * = 0, and a pair split by a slanted edge. Each function turns a layout id into a new Layout of
 * two cells, each cell four indices into six x,y points in the square from -1 to 1. The static
 * block fills layoutFunctions with the shared function instances and gives each index a
 * LayoutFunctionEntry. That entry's getLayout gets its id from LayoutIds.of with count 2 and runs
 * the function at its own index.
 */
package app.collage.layouts;

import androidx.appcompat.widget.LayoutIds;

import kotlin.jvm.functions.Function1;
import app.model.Layout;
import app.model.LayoutTriangle;
import kotlin.jvm.internal.Lambda;

/**
 * Object that defines a set of two-clip collage layouts.
 */
public final class TwoCellLayoutFunctions {

    public static final TwoCellLayoutFunctions INSTANCE;
    /**
     * Entry i builds layout i; the array has the same length as layoutFunctions, three.
     */
    public static final LayoutProvider[] layoutFactories;
    public static final Function1[] layoutFunctions;

    private TwoCellLayoutFunctions() {
    }

    static {
        INSTANCE = new TwoCellLayoutFunctions();

        // Array order fixes each layout's index and the order of its provider. Every entry is a
        // shared singleton.
        layoutFunctions = new Function1[]{
            TwoColumnsLayoutFunction.INSTANCE,
            TwoRowsLayoutFunction.INSTANCE,
            DiagonalPairLayoutFunction.INSTANCE
        };

        // Reads layoutFunctions.length, so the functions must be assigned before this line.
        layoutFactories = new LayoutProvider[layoutFunctions.length];
        // One provider per function, at matching indices.
        for (int i = 0; i < layoutFactories.length; i++) {
            layoutFactories[i] = new LayoutFunctionEntry(
                i
            );
        }
    }

    public static final class TwoColumnsLayoutFunction extends Lambda implements Function1 {

        public static final TwoColumnsLayoutFunction INSTANCE;

        @Override
        public Object invoke(Object obj) {
            // Cell 0 is (-1,-1), (-1,1), (0,1), (0,-1), and cell 1 is the same shape from x = 0 to
            // 1. Points 1 and 4 form the edge the two cells share.
            int layoutId = ((Number) obj).intValue();
            // Points are 0(-1,-1), 1(0,-1), 2(1,-1), 3(-1,1), 4(0,1), 5(1,1). The quads are the
            // left and right halves split at x=0, each listed clockwise.
            return new Layout(
                layoutId
                , new LayoutTriangle[]{
                new LayoutTriangle(0, 3, 4, 1),
                new LayoutTriangle(1, 4, 5, 2)
            }
                , new float[]{
                -1.0F,
                -1.0F,
                0.0F,
                -1.0F,
                1.0F,
                -1.0F,
                -1.0F,
                1.0F,
                0.0F,
                1.0F,
                1.0F,
                1.0F
            }
            );
        }

        public TwoColumnsLayoutFunction() {
            // 1 is the arity given to Kotlin's Lambda; the single argument is the id, which must
            // be a Number.
            super(1);
        }

        static {
            // The singleton is created when the class is first used, from this class's static
            // block.
            INSTANCE = new TwoColumnsLayoutFunction();
        }
    }

    public static final class TwoRowsLayoutFunction extends Lambda implements Function1 {

        public static final TwoRowsLayoutFunction INSTANCE;

        @Override
        public Object invoke(Object obj) {
            // Cell 0 is the half from y = 0 to 1 and cell 1 the half from y = 0 to -1. The upper
            // cell comes first even though its points come later in the array, and both cells
            // start from point 2.
            int layoutId = ((Number) obj).intValue();
            // Points are 0(-1,-1), 1(1,-1), 2(-1,0), 3(1,0), 4(-1,1), 5(1,1). The quads are the
            // top and bottom halves split at y=0, listed clockwise.
            return new Layout(
                layoutId
                , new LayoutTriangle[]{
                new LayoutTriangle(2, 4, 5, 3),
                new LayoutTriangle(2, 3, 1, 0)
            }
                , new float[]{
                -1.0F,
                -1.0F,
                1.0F,
                -1.0F,
                -1.0F,
                0.0F,
                1.0F,
                0.0F,
                -1.0F,
                1.0F,
                1.0F,
                1.0F
            }
            );
        }

        public TwoRowsLayoutFunction() {
            super(1);
        }

        static {
            INSTANCE = new TwoRowsLayoutFunction();
        }
    }

    public static final class DiagonalPairLayoutFunction extends Lambda implements Function1 {

        public static final DiagonalPairLayoutFunction INSTANCE;

        @Override
        public Object invoke(Object obj) {
            // Worked out, cell 0 spans 1.2 at y = 1 and 0.8 at y = -1, so its area is (1.2 + 0.8)
            // / 2 * 2 = 2. Cell 1 spans 0.8 and 1.2, also 2.
            int layoutId = ((Number) obj).intValue();
            // Points are 0(-1,1), 1(0.2,1), 2(1,1), 3(-1,-1), 4(-0.2,-1), 5(1,-1). The dividing
            // edge runs from (0.2,1) to (-0.2,-1), so the two halves are equal in area.
            return new Layout(layoutId, new LayoutTriangle[]{
                new LayoutTriangle(0, 1, 4, 3),
                new LayoutTriangle(1, 2, 5, 4)
            }
                , new float[]{
                -1.0F,
                1.0F,
                0.2F,
                1.0F,
                1.0F,
                1.0F,
                -1.0F,
                -1.0F,
                -0.2F,
                -1.0F,
                1.0F,
                -1.0F
            });
        }

        public DiagonalPairLayoutFunction() {
            super(1);
        }

        static {
            INSTANCE = new DiagonalPairLayoutFunction();
        }
    }

    /**
     * The index is checked only when getLayout reads layoutFunctions: a value outside 0 to 2
     * throws ArrayIndexOutOfBoundsException there.
     */
    public static final class LayoutFunctionEntry implements LayoutProvider {

        public final int index;

        @Override
        public final Layout getLayout() {
            // The id comes from LayoutIds.of and is what the created Layout receives as its first
            // argument.
            int layoutId = LayoutIds.of(2, this.index);
            // A new Layout on every call; index 1, for one, runs TwoRowsLayoutFunction.
            return (Layout) layoutFunctions[this.index].invoke(layoutId);
        }

        public LayoutFunctionEntry(int index) {
            super();
            this.index = index;
        }
    }
}
