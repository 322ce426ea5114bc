/*
 * Holds shared constants; the private constructor means the class is never instantiated.
 */
package app.common;

import app.filters.EdgeFilter;

public final class Singletons {
    /** Takes every edge, the collage's outer ones included. */
    public static final EdgeFilter edgeFilter = (x1, y1, x2, y2) -> true;

    private Singletons() {
    }
}
