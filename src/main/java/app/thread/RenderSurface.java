/*
 * Keeps one EGL context current on its thread with some surface always bound. The constructor
 * makes a 1×1 pbuffer and binds it, setSurface swaps in a window surface, and pause binds the
 * pbuffer again before the window is destroyed. release has to be the last call.
 */
package app.thread;

import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.view.Surface;

import app.egl.EglCore;

/**
 * The collage thread's GL output: an EGL context that is current on the collage thread, drawing
 * into the view's surface while there is one and into a small offscreen surface otherwise.
 */
public final class RenderSurface {
    public final EglCore egl = new EglCore(7);
    public final EGLSurface offscreen;
    public EGLSurface window;

    public RenderSurface() {
        offscreen = EGL14.eglCreatePbufferSurface(egl.eglDisplay, egl.config,
                new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        egl.setSurface(offscreen);
    }

    public void setSurface(Surface surface) {
        // Drops any earlier window surface first, so at most one window surface exists at a time.
        pause();
        window = EGL14.eglCreateWindowSurface(egl.eglDisplay, egl.config, surface,
                new int[]{EGL14.EGL_NONE}, 0);
        egl.setSurface(window);
    }

    /** Shows what was drawn since the last call, if there is a surface to show it on. */
    public void swapBuffers() {
        if (window != null) {
            EGL14.eglSwapBuffers(egl.eglDisplay, window);
        }
    }

    /** Lets go of the view's surface; drawing goes offscreen until the next setSurface. */
    public void pause() {
        if (window != null) {
            // Binding the pbuffer first means the window is no longer current when it is
            // destroyed.
            egl.setSurface(offscreen);
            EGL14.eglDestroySurface(egl.eglDisplay, window);
            window = null;
        }
    }

    public void release() {
        pause();
        egl.release();
    }
}
