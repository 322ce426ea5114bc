/*
 * Pairs a texture id with a fixed target so subclasses need only pick the target and bind() works
 * the same for all.
 */
package texture;

import android.opengl.GLES30;

/**
 * A GL texture: its id and the target it binds to.
 */
public abstract class GlTexture {
    public final int textureId;
    public final int target;

    protected GlTexture(int textureId, int target) {
        this.textureId = textureId;
        this.target = target;
    }

    /**
     * Binds the texture to the active texture unit.
     */
    public void bind() {
        // Acts on the unit last selected with glActiveTexture; selecting the unit is the caller's
        // job.
        GLES30.glBindTexture(target, textureId);
    }
}
