/*
 * Moves one edge stored in the float array held in path.target, where each edge's values start at
 * index * 5.
 */
package app.ads;

import app.core.Dispatcher;

/**
 * Moves one edge record (x1, y1, x2, y2, code) of a PathOffsetter path: a side edge along x, a top
 * or bottom edge along y.
 */
public final class EdgeShifter {
    public Dispatcher path;
    public int index;
    public float distance;

    public void shiftVertical(float dx) {
        float[] edges = (float[]) path.target;
        // For index 2, the x values sit at 10 and 12, so both ends move by dx and the edge keeps
        // its direction.
        edges[index * 5] += dx;
        edges[index * 5 + 2] += dx;
    }

    public void shiftHorizontal(float dy) {
        float[] edges = (float[]) path.target;
        // Uses the same stride shifted by one, so index 2 touches 11 and 13.
        edges[index * 5 + 1] += dy;
        edges[index * 5 + 3] += dy;
    }
}
