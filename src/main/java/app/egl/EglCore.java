/*
 * Sets up EGL in a fixed order. The constructor gets and initializes the default display, picks
 * the first config matching EglConfigAttributes and creates an OpenGL ES 3 context, throwing
 * EglException at any failed step. A window surface is then attached with setup or setSurface,
 * which also makes the context current on the calling thread. swapBuffers shows what was drawn,
 * and release undoes all of it.
 */
package app.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

import glerror.EglException;

/**
 * An EGL display with an OpenGL ES 3 context, made current on a surface of the calling thread.
 * Kind 7 is this EGL role.
 */
public class EglCore {
    public final int kind;
    public final EGLDisplay eglDisplay;
    public final EGLConfig config;
    public final EGLContext eglContext;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    public EglCore(int kind) {
        this.kind = kind;
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The version array receives the major number at 0 and the minor at 1; neither is read
        // afterwards.
        if (eglDisplay == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            throw new EglException();
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Asks for a single config; a count of zero means nothing matched, and that throws too.
        if (!EGL14.eglChooseConfig(eglDisplay, EglConfigAttributes.attributes, 0, configs, 0, 1, count, 0)
                || count[0] == 0) {
            throw new EglException();
        }
        config = configs[0];
        int[] contextAttributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE};
        eglContext = EGL14.eglCreateContext(eglDisplay, config, EGL14.EGL_NO_CONTEXT, contextAttributes, 0);
        if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
            throw new EglException();
        }
    }

    /** Draws into the window (an encoder's input Surface, for one) from now on. */
    public void setup(Surface window) {
        EGLSurface surface = EGL14.eglCreateWindowSurface(eglDisplay, config, window,
                EglNoneAttributes.noneAttributes, 0);
        if (surface == null || surface == EGL14.EGL_NO_SURFACE) {
            throw new EglException();
        }
        setSurface(surface);
    }

    /** Makes the context current on surface, which this core then owns. */
    public void setSurface(EGLSurface surface) {
        // The same surface serves for both drawing and reading.
        if (!EGL14.eglMakeCurrent(eglDisplay, surface, surface, eglContext)) {
            throw new EglException();
        }
        // Stored only after the call succeeds, so release never destroys a surface that failed to
        // become current.
        eglSurface = surface;
    }

    public void swapBuffers() {
        // With no surface attached, eglSwapBuffers fails and this throws.
        if (!EGL14.eglSwapBuffers(eglDisplay, eglSurface)) {
            throw new EglException();
        }
    }

    public void release() {
        // The context and surface are unbound from this thread first; the surface is then
        // destroyed and reset only if one was attached.
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
        EGL14.eglDestroyContext(eglDisplay, eglContext);
        EGL14.eglReleaseThread();
        // After terminate this core cannot be used again: display, config and context are final
        // and never recreated.
        EGL14.eglTerminate(eglDisplay);
    }
}
