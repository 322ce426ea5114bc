package drawstate;

import binding.MainBinding;

import texture.GlTexture;
import texture.Texture;

import vertex.TextureRenderer;

/**
 * What one draw call uses.
 */
public class ShaderParams {
    public final MainBinding binding;
    public TextureRenderer vertexBuffer;
    public TextureRenderer overlayBuffer;
    public TextureRenderer textureBuffer;
    public float[] transform;
    public GlTexture source;
    public Texture texture;
    public int mode;

    public ShaderParams(MainBinding binding) {
        this.binding = binding;
    }
}
