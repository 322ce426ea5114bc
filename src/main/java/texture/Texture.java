/*
 * Binds its id to the GL_TEXTURE_2D target.
 */
package texture;

import android.opengl.GLES30;

/**
 * A 2D texture.
 */
public class Texture extends GlTexture {
    public Texture(int textureId) {
        super(textureId, GLES30.GL_TEXTURE_2D);
    }
}
