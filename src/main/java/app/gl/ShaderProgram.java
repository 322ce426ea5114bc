/*
 * Wraps a linked GL program's id, stored as given and not checked.
 */
package app.gl;

/**
 * A linked GL program.
 */
public class ShaderProgram {
    public final int programId;

    public ShaderProgram(int program) {
        this.programId = program;
    }
}
