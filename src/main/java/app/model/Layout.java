package app.model;

/**
 * A collage layout: its id (group * 1000 + index), its cells, and the points the cells are built
 * from, as x,y pairs in -1..1 with y up.
 */
public final class Layout {
    public final int id;
    public final LayoutTriangle[] triangles;
    public final float[] coords;

    public Layout(int id, LayoutTriangle[] triangles, float[] coords) {
        this.id = id;
        this.triangles = triangles;
        this.coords = coords;
    }
}
