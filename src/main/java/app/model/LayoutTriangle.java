package app.model;

/**
 * One cell of a layout: the numbers of its corner points in the layout's coords.
 */
public final class LayoutTriangle {
    public final int[] indices;
    /** A drawable that clips the cell, or 0. */
    public int clipDrawable;

    public LayoutTriangle(int... indices) {
        this.indices = indices;
    }
}
