/*
 * A cell is a list of corner numbers into its layout's coords, and Layout fills this cell's
 * picture coords from them. Its content and its fit, group and applied-fit fields stay open to
 * change after construction.
 */
package app.model;

import media.MediaContent;

/**
 * One cell of a layout: the numbers of its corner points in the layout's coords, and what the cell
 * shows.
 */
public final class LayoutTriangle {
    public final int[] indices;
    /** A drawable that clips the cell, or 0. */
    public int clipDrawable;
    public MediaContent content;
    /**
     * Where the picture's corners lie in the collage, one x,y pair in -1..1 per corner of the cell;
     * a new layout puts them on the cell's corners.
     */
    public final float[] coords;
    /** How the picture fits the cell: 2 or 3, switched by message 2008. */
    public int fitMode = 2;
    /** -1 when the cell's picture is scaled about its own centre on a new ratio. */
    public int group = -1;
    /** The fit mode last applied to the picture; set to -1 when a gesture starts on the cell. */
    public int appliedFitMode = -1;

    public LayoutTriangle(int... indices) {
        this.indices = indices;
        // Two floats per corner: a cell built from 4 indices gets 8 coords, all 0 until a Layout
        // fills them.
        this.coords = new float[indices.length * 2];
    }

    /** The ids of the layouts for this many cells; the first is the default one. */
    public static int[] layoutIdsFor(int cellCount) {
        // Looked up from the presets on each call, with the cell count passed as it is.
        return presets.LayoutPresets.layoutsFor(cellCount);
    }
}
