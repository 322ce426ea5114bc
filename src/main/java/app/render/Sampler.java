/*
 * The defaults map pixels one to one. View x 100 with scaleX 2 and offsetX 10 gives 40.
 */
package app.render;

/**
 * Maps the collage view's pixels, y up, to the collage's pixels: x / scaleX - offsetX. The
 * collage is drawn centred in the view, so the offsets are its margins.
 */
public final class Sampler {
    public float scaleX = 1;
    public float scaleY = 1;
    public float offsetX;
    public float offsetY;
}
