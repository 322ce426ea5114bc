package app.render.shader;

import android.opengl.GLES30;

import app.gl.ShaderProgram;

/** Shader program that reads either a color or, for variant 1, a texture uniform. */
public class ColorProgram extends ShaderProgram {

    public ColorProgram(int program, int variant) {
        super(program);
        this.variant = variant;
        if (variant == 1) {
            textureLocation = GLES30.glGetUniformLocation(programId, "myTexture");
        } else {
            textureLocation = GLES30.glGetUniformLocation(programId, "color");
        }
    }

    /**
     * Despite its name, this holds the color uniform's location for every variant other than 1.
     */
    public final int textureLocation;
    public final int variant;
}
