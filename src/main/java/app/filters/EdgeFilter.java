/*
 * Returns true for an edge that should move; false leaves it in place.
 */
package app.filters;

/**
 * Picks the polygon edges, from (x1, y1) to (x2, y2), that PathOffsetter moves.
 */
public interface EdgeFilter {
    boolean accepts(float x1, float y1, float x2, float y2);
}
