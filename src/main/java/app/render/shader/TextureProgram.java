/*
 * Wraps a shader program in one of three variants. Each variant maps the two cached uniform fields
 * to different shader names, and the class binds clip textures and position buffers to match.
 * bindClip must run while this program is in use, because glUniform1i targets the current program.
 */
package app.render.shader;

import android.opengl.GLES30;

import vertex.VertexBuffer;

import texture.Texture;

import app.gl.ShaderProgram;

/** Shader program whose uniform locations depend on the variant. */
public class TextureProgram extends ShaderProgram {

    public TextureProgram(int program, int variant) {
        super(program);
        this.variant = variant;
        // Variant 1 reads both a main texture and a clip-texture sampler.
        if (variant == 1) {
            textureLocation = GLES30.glGetUniformLocation(programId, "myTexture");
            clipLocation = GLES30.glGetUniformLocation(programId, "clipTexture");
        } else if (variant == 2) {
            textureLocation = GLES30.glGetUniformLocation(programId, "myTexture");
            // In variant 2, clipLocation holds the textureMatrix uniform, not a sampler.
            clipLocation = GLES30.glGetUniformLocation(programId, "textureMatrix");
        } else {
            // Any variant other than 1 or 2 reads the color uniform into textureLocation.
            textureLocation = GLES30.glGetUniformLocation(programId, "color");
            clipLocation = GLES30.glGetUniformLocation(programId, "clipTexture");
        }
    }

    public final int clipLocation;
    public final int textureLocation;

    public final int variant;

    public void bindClip(Texture texture) {
        int index;

        // Variant 0 puts the clip texture on unit 0; every other variant, including 2, uses unit
        // 1.
        switch (variant) {
            case 0:
                index = 0;
                // The unit is made active before bind, so the texture attaches to that unit. The
                // sampler uniform is then pointed at the same index.
                GLES30.glActiveTexture(GLES30.GL_TEXTURE0 + index);
                texture.bind();
                GLES30.glUniform1i(clipLocation, index);
                break;
            default:
                index = 1;
                GLES30.glActiveTexture(GLES30.GL_TEXTURE0 + index);
                texture.bind();
                GLES30.glUniform1i(clipLocation, index);
                break;
        }
    }

    public void bindPositions(VertexBuffer positions) {
        // Every variant calls positions.bind(0), so the result does not depend on the variant.
        switch (variant) {
            case 0:
            case 2:
            default:
                positions.bind(0);
                break;
            case 1:
                positions.bind(0);
                break;
        }
    }
}
