/*
 * One field per kind of program, plain and clipped, for colour, 2D texture and external texture;
 * every field starts null.
 */
package binding;

import app.gl.ShaderProgram;

/**
 * The GL programs of one context, each compiled on first use.
 */
public class ShaderPrograms {
    public ShaderProgram colorProgram;
    public ShaderProgram colorClipProgram;
    public ShaderProgram textureProgram;
    public ShaderProgram textureClipProgram;
    public ShaderProgram externalTextureProgram;
    public ShaderProgram externalTextureClipProgram;
}
