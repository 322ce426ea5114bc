/*
 * Owns one set of draw buffers, each sized for vertexCount vertices, together with a ShaderParams
 * built on the same programs. The fields are public and set by the renderer between draws. The
 * transform starts as the identity, so a source drawn before anyone sets the transform is drawn
 * unmoved.
 */
package drawstate;

import android.opengl.Matrix;

import binding.ShaderPrograms;

import texture.GlTexture;
import texture.Texture;

import vertex.VertexBuffer;

/**
 * A renderer's state between draws: the positions (vertexBuffer), the source's texture
 * coordinates (overlayBuffer), the clip texture's coordinates (textureBuffer), the source's
 * transform, the source, the clip texture and the colour (mode) used when there is no source.
 */
public class FrameBuffers {
    public final ShaderParams params;
    /**
     * All three buffers are made for this count, so vertex i has a position, a source coordinate
     * and a clip coordinate.
     */
    public final int vertexCount;
    public final VertexBuffer vertexBuffer;
    public final VertexBuffer overlayBuffer;
    public final VertexBuffer textureBuffer;
    public float[] transform = new float[16];
    public GlTexture source;
    public Texture texture;
    public int mode;

    public FrameBuffers(ShaderPrograms binding, int vertexCount) {
        this.params = new ShaderParams(binding);
        this.vertexCount = vertexCount;
        this.vertexBuffer = new VertexBuffer(vertexCount);
        this.overlayBuffer = new VertexBuffer(vertexCount);
        this.textureBuffer = new VertexBuffer(vertexCount);
        Matrix.setIdentityM(transform, 0);
    }
}
