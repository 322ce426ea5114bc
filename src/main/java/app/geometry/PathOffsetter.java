package app.geometry;

import app.ads.EdgeShifter;

import app.common.Singletons;

import app.core.Dispatcher;

import app.filters.EdgeFilter;

import app.libversion.Holder;

import app.math.LineMath;

import app.offset.OffsetEdgeFilter;

import util.ArrayUtils;

/**
 * Offsets the edges of a polygon by a fixed distance.
 */
public class PathOffsetter {
    public final float offset;
    public final float scale;

    public PathOffsetter(float scale, float offset) {
        this.scale  = scale;
        this.offset = offset;
    }

    /**
     * Offsets the edges of the polygon in place and writes the new corner points back.
     * @param points polygon points
     * @param isInwardIntended true to use the shared edge filter instead of one bound to this offsetter
     */
    public void offsetPath(float[] points, boolean isInwardIntended) {
        // A zero offset leaves points untouched, and no Y scaling is applied.
        if (offset == 0f) return;

        EdgeFilter filter;
        // Inward uses the shared filter; otherwise a new filter is bound to this offsetter.
        filter = isInwardIntended ? Singletons.edgeFilter : new OffsetEdgeFilter(this);

        // Y is scaled up here and back down at the end, so offsets apply in scaled space. The two
        // steps must stay paired.
        ArrayUtils.scaleYUp(points, scale);

        Holder path = new Holder(points);

        // Five floats per vertex, for example 4 vertices give 20 floats.
        float[] edgeData = new float[5 * path.getVertexCount()];

        path.fillEdges(edgeData);
        path.computeDirections(edgeData);

        Dispatcher edges = new Dispatcher(edgeData);

        int count = edges.getCount();

        EdgeShifter shifter = new EdgeShifter();

        // Each edge takes five floats; the fifth one holds its direction code.
        for (int i = 0; i < count; i++) {
            float[] array = (float[]) edges.target;
            if (filter.accepts(array[i * 5 + 0], array[i * 5 + 1], array[i * 5 + 2], array[i * 5 + 3])) {
                shifter.path = edges;
                shifter.index = i;
                shifter.distance = offset;

                // Codes 1 to 4 pick the axis and sign of the shift; any other code throws.
                int directionCode = (int) ((float[]) edges.target)[i * 5 + 4];
                switch (directionCode) {
                    case 1: shifter.shiftVertical(offset); break;
                    case 2: shifter.shiftHorizontal(offset); break;
                    case 3: shifter.shiftVertical(-offset); break;
                    case 4: shifter.shiftHorizontal(-offset); break;
                    default: throw new RuntimeException();
                }
            }
        }

        // Two floats per corner and one corner per edge.
        float[] corners = new float[edges.getCount() * 2];

        // Each corner is the intersection of the previous edge with the next one.
        for (int i = 0; i < corners.length / 2; i++) {
            // Wraps around. With count 4, corner 0 uses edges 3 and 0, and corner 2 uses edges 1
            // and 2.
            int previousIndex = (i != 0) ? (i - 1) : (edges.getCount() - 1);
            int nextIndex = (previousIndex != edges.getCount() - 1) ? (previousIndex + 1) : 0;
            float ax = ((float[]) edges.target)[previousIndex * 5 + 0];
            float ay = ((float[]) edges.target)[previousIndex * 5 + 1];
            float slopeA = LineMath.slopeAt(edges, previousIndex);
            float bx = edges.getStartX(nextIndex);
            float by = edges.getStartY(nextIndex);
            float slopeB = LineMath.slopeAt(edges, nextIndex);
            float x = 0;
            float y = 0;
            // An infinite slope is a vertical edge, so x is fixed by that edge.
            if (Float.isInfinite(slopeA)) {
                x = ax;
                y = LineMath.lineY(slopeB, bx, by, ax);
            } else if (Float.isInfinite(slopeB)) {
                x = bx;
                y = LineMath.lineY(slopeA, ax, ay, bx);
            } else {
                // Solves slopeA*(x-ax)+ay = slopeB*(x-bx)+by. Parallel edges (slopeA == slopeB) give an infinite
                // or NaN x and throw.
                x = (-bx * slopeB + by - (-ax * slopeA + ay)) / (slopeA - slopeB);
                if (Float.isInfinite(x) || Float.isNaN(x)) {
                    throw new RuntimeException();
                }
                y = LineMath.lineY(slopeA, ax, ay, x);
            }
            corners[i * 2 + 0] = x;
            corners[i * 2 + 1] = y;
        }

        // Copies points.length values, so points must not be longer than corners.
        System.arraycopy(corners, 0, points, 0, points.length);

        ArrayUtils.scaleYDown(points, scale);
    }
}
