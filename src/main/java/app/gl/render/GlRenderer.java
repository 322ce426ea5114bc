/*
 * Renderer extension whose setters supply vertex, overlay and texture coordinates, a transform
 * matrix, a Texture and a GlTexture source for the next drawFrame.
 */
package app.gl.render;

import renderer.Renderer;

import texture.GlTexture;
import texture.Texture;

public interface GlRenderer extends Renderer {

    void resetBuffers();
    @Override
    void drawFrame();
    void setTextureCoords(float[] textureCoords);
    void setOverlayCoords(float[] overlayCoords);
    void setTexture(Texture texture);
    void setTransform(float[] transform);
    void setVertexCoords(float[] vertexCoords);
    void setSource(GlTexture source);
}
