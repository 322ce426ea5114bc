/*
 * Float helpers for edge geometry. For slope 2 through (1, 3), lineY at x 4 gives 2 * 3 + 3 = 9.
 * An edge of zero length gives a NaN slope.
 */
package app.math;

import app.core.Dispatcher;

public final class LineMath {
    private LineMath() {
    }

    /** The slope of edge i of a PathOffsetter path; infinite for a vertical edge. */
    public static float slopeAt(Dispatcher edges, int i) {
        return (edges.getEndY(i) - edges.getStartY(i)) / (edges.getEndX(i) - edges.getStartX(i));
    }

    /** y at x on the line through (x0, y0) with this slope. */
    public static float lineY(float slope, float x0, float y0, float x) {
        return slope * (x - x0) + y0;
    }
}
