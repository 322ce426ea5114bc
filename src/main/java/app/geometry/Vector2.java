/*
 * Immutable pair of float coordinates, both fixed at construction.
 */
package app.geometry;

public class Vector2 {
    public final float x;
    public final float y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
