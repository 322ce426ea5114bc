/*
 * A single-method interface for drawing one frame.
 */
package renderer;

public interface Renderer {
    void drawFrame();
}
