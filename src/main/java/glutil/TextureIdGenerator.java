/*
 * Two small GL helpers that need a current context on the calling thread. One makes and sets up an
 * external texture and returns its id; the other loads a packed colour into a shader uniform as
 * four floats.
 */
package glutil;

import android.graphics.Color;
import android.opengl.GLES11Ext;
import android.opengl.GLES30;

public final class TextureIdGenerator {
    private TextureIdGenerator() {
    }

    /**
     * A new external texture for a SurfaceTexture, sampled linearly and clamped at the edges.
     */
    public static int createTextureId() {
        int[] ids = new int[1];
        GLES30.glGenTextures(1, ids, 0);
        // Parameters apply to the texture bound to the target, so the bind comes first; the new
        // texture is left bound.
        GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, ids[0]);
        GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    /**
     * Sets a vec4 uniform to an ARGB colour.
     */
    public static void setUniform(int location, int color) {
        // Each channel byte is scaled to 0..1: 0x80FF0000 gives red 1, green 0, blue 0 and alpha
        // about 0.502.
        GLES30.glUniform4f(location, Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f,
                Color.alpha(color) / 255f);
    }
}
