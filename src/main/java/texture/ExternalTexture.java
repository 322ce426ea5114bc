/*
 * Binds its id to the OES external target, not GL_TEXTURE_2D.
 */
package texture;

import android.opengl.GLES11Ext;

/**
 * An external texture, filled through a SurfaceTexture (a video's frames).
 */
public class ExternalTexture extends GlTexture {
    public ExternalTexture(int textureId) {
        super(textureId, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }
}
