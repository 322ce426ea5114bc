package drawstate;

import android.opengl.Matrix;

import binding.MainBinding;

import texture.GlTexture;
import texture.Texture;

import vertex.TextureRenderer;

/**
 * A renderer's state between draws: the positions (vertexBuffer), the source's texture
 * coordinates (overlayBuffer), the clip texture's coordinates (textureBuffer), the source's
 * transform, the source, the clip texture and the colour (mode) used when there is no source.
 */
public class FrameBuffers {
    public final ShaderParams params;
    public final int vertexCount;
    public final TextureRenderer vertexBuffer;
    public final TextureRenderer overlayBuffer;
    public final TextureRenderer textureBuffer;
    public float[] transform = new float[16];
    public GlTexture source;
    public Texture texture;
    public int mode;

    public FrameBuffers(MainBinding binding, int vertexCount) {
        this.params = new ShaderParams(binding);
        this.vertexCount = vertexCount;
        this.vertexBuffer = new TextureRenderer(vertexCount);
        this.overlayBuffer = new TextureRenderer(vertexCount);
        this.textureBuffer = new TextureRenderer(vertexCount);
        Matrix.setIdentityM(transform, 0);
    }
}
