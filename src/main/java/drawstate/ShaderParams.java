/*
 * Holds the buffers, transform, textures and mode for a draw. Only the programs are fixed at
 * construction; the rest start null or 0 until set.
 */
package drawstate;

import binding.ShaderPrograms;

import texture.GlTexture;
import texture.Texture;

import vertex.VertexBuffer;

/**
 * What one draw call uses.
 */
public class ShaderParams {
    public final ShaderPrograms binding;
    public VertexBuffer vertexBuffer;
    public VertexBuffer overlayBuffer;
    public VertexBuffer textureBuffer;
    public float[] transform;
    public GlTexture source;
    public Texture texture;
    public int mode;

    public ShaderParams(ShaderPrograms binding) {
        this.binding = binding;
    }
}
