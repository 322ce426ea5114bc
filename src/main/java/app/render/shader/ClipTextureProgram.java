/*
 * Caches the uniform locations of the main texture, the clip texture and the texture matrix for a
 * linked shader program. Each location is looked up by name once, at construction.
 */
package app.render.shader;

import android.opengl.GLES30;

import app.gl.ShaderProgram;

public class ClipTextureProgram extends ShaderProgram {

    public ClipTextureProgram(int program) {
        super(program);

        // programId is the superclass field. A name that is absent or unused in the shader yields
        // location -1.
        textureLocation = GLES30.glGetUniformLocation(programId, "myTexture");
        clipLocation = GLES30.glGetUniformLocation(programId, "clipTexture");
        textureMatrixLocation = GLES30.glGetUniformLocation(programId, "textureMatrix");
    }

    public final int clipLocation;
    public final int textureLocation;
    public final int textureMatrixLocation;
}
