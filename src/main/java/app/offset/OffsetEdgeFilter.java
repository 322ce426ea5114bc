/*
 * Compares exact floats. The edge (1, -0.5) to (1, 0.5) is outer and rejected, while (0, -1) to
 * (0, 1) lies between cells and is accepted.
 */
package app.offset;

import app.filters.EdgeFilter;
import app.geometry.PathOffsetter;

/**
 * Takes only the edges between cells: an edge on the collage's outer border (x = -1 or 1, or
 * y = -scale or scale once y is scaled) stays where it is.
 */
public final class OffsetEdgeFilter implements EdgeFilter {
    public final PathOffsetter offsetter;

    public OffsetEdgeFilter(PathOffsetter offsetter) {
        this.offsetter = offsetter;
    }

    @Override
    public boolean accepts(float x1, float y1, float x2, float y2) {
        boolean outer = (x1 == x2 && Math.abs(x1) == 1f) || (y1 == y2 && Math.abs(y1) == offsetter.scale);
        return !outer;
    }
}
