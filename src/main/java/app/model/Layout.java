/*
 * The constructor ties the cells to the shared points. Each cell's picture corners are copied from
 * coords into the LayoutTriangle objects passed in, so those objects are changed.
 */
package app.model;

/**
 * A collage layout: its id (group * 1000 + index), its cells, and the points the cells are built
 * from, as x,y pairs in -1..1 with y up.
 */
public final class Layout {
    public final int id;
    public final LayoutTriangle[] slots;
    public final float[] coords;
    /** Space between the cells, as a fraction of the collage width. */
    public float spacing;
    /** Corner radius of the cells, as a fraction of the collage width. */
    public float radius;
    /** Scale of the cells' picture coordinates, set when the canvas is built for a ratio. */
    public float scaleX = 1f;
    public float scaleY = 1f;

    public Layout(int id, LayoutTriangle[] slots, float[] coords) {
        this.id = id;
        this.slots = slots;
        this.coords = coords;
        // Each cell's picture starts on the cell's own corners.
        for (LayoutTriangle slot : slots) {
            for (int k = 0; k < slot.indices.length; k++) {
                // Corner k of a cell is pair indices[k], so indices {0, 3} copy coords[0],
                // coords[1] and coords[6], coords[7]. Every index must be below coords.length / 2.
                slot.coords[2 * k] = coords[2 * slot.indices[k]];
                slot.coords[2 * k + 1] = coords[2 * slot.indices[k] + 1];
            }
        }
    }
}
