/*
 * A mutable rectangle with public edges. width and height are differences of edges, and offset
 * moves all four edges together, which keeps the size.
 */
package geometry;

/**
 * A rectangle with y up: top is above bottom, so height() = top - bottom.
 */
public final class FloatRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public FloatRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public FloatRect(FloatRect other) {
        // Copies the four values, so later edits to either rectangle don't reach the other.
        this(other.left, other.top, other.right, other.bottom);
    }

    public float width() {
        return right - left;
    }

    public float height() {
        // Example: top 1 and bottom -1 give a height of 2; a rectangle whose top is below its
        // bottom has a negative height.
        return top - bottom;
    }

    public void offset(float dx, float dy) {
        left += dx;
        right += dx;
        top += dy;
        bottom += dy;
    }

    @Override
    public String toString() {
        return "FloatRect(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
