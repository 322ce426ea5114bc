/*
 * Builds a GL program from two shader sources in the app's assets. loadProgram compiles each stage
 * through compile, attaches both, links, and checks the link status. A failed compile or link
 * throws a RuntimeException carrying the GL info log. It must run on a thread with a current GL
 * context.
 */
package util;

import android.opengl.GLES30;

import com.dalnono.videocollage.VCApplication;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ShaderLoader {
    private ShaderLoader() {
    }

    /**
     * Compiles the two GLSL files of the app's assets and links them into a program.
     */
    public static int loadProgram(String vertexAsset, String fragmentAsset) {
        // The vertex stage is compiled first, so a vertex error is reported before the fragment
        // asset is read.
        int vertexShader = compile(GLES30.GL_VERTEX_SHADER, vertexAsset);
        int fragmentShader = compile(GLES30.GL_FRAGMENT_SHADER, fragmentAsset);
        int program = GLES30.glCreateProgram();
        GLES30.glAttachShader(program, vertexShader);
        GLES30.glAttachShader(program, fragmentShader);
        GLES30.glLinkProgram(program);
        int[] status = new int[1];
        GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, status, 0);
        // On failure the program is deleted and the link log is thrown, so no half-built program
        // is returned.
        if (status[0] != GLES30.GL_TRUE) {
            String log = GLES30.glGetProgramInfoLog(program);
            GLES30.glDeleteProgram(program);
            throw new RuntimeException("Could not link " + vertexAsset + " and " + fragmentAsset + ": " + log);
        }
        // Shaders only flagged for deletion stay alive while attached, and the linked program
        // keeps working without them.
        GLES30.glDeleteShader(vertexShader);
        GLES30.glDeleteShader(fragmentShader);
        return program;
    }

    private static int compile(int type, String asset) {
        String source;
        // Reads through the application instance, so this needs that instance set; IOException is
        // rethrown unchecked.
        try (InputStream in = VCApplication.instance.getAssets().open(asset)) {
            source = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        int shader = GLES30.glCreateShader(type);
        GLES30.glShaderSource(shader, source);
        GLES30.glCompileShader(shader);
        int[] status = new int[1];
        GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, status, 0);
        // A failed shader is deleted before throwing, with the asset name added to the log for
        // diagnosis.
        if (status[0] != GLES30.GL_TRUE) {
            String log = GLES30.glGetShaderInfoLog(shader);
            GLES30.glDeleteShader(shader);
            throw new RuntimeException("Could not compile " + asset + ": " + log);
        }
        return shader;
    }
}
