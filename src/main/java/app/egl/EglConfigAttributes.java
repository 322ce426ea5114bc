package app.egl;

import android.opengl.EGL14;
import android.opengl.EGLExt;

/**
 * EGL config attributes: 8 bits per RGBA channel, renderable with OpenGL ES 3.
 */
public class EglConfigAttributes {

    /**
     * Key/value pairs for choosing an EGL config; EGL_NONE ends the list and must stay last.
     */
    public static final int[] attributes = {
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGLExt.EGL_OPENGL_ES3_BIT_KHR,
            EGL14.EGL_NONE
    };
}
