/*
 * Ties EGL window surfaces to encoder input Surfaces through the windows map, which is read at
 * each swap.
 */
package host.media;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEGL14;

/**
 * Stands in for the device's EGL under Robolectric: Robolectric's shadow, with window surfaces
 * that remember their window. Swapping a window surface made on an encoder's input Surface puts a
 * frame into that encoder, at the time set by EGLExt.eglPresentationTimeANDROID (ShadowDeviceEGLExt).
 */
@Implements(EGL14.class)
public class ShadowDeviceEGL14 extends ShadowEGL14 {
    static final Map<EGLSurface, Object> windows = new ConcurrentHashMap<>();
    static final Map<EGLSurface, Long> presentationTimesNs = new ConcurrentHashMap<>();

    @Implementation
    protected static EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window,
                                                       int[] attributes, int offset) {
        EGLSurface surface = ShadowEGL14.eglCreateWindowSurface(display, config, window, attributes, offset);
        windows.put(surface, window);
        return surface;
    }

    @Implementation
    protected static boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        ShadowDeviceCodec encoder = ShadowDeviceCodec.forInputSurface(windows.get(surface));
        if (encoder != null) {
            Long timeNs = presentationTimesNs.get(surface);
            encoder.queueFrame(timeNs == null ? 0 : timeNs / 1000L);
        }
        return ShadowEGL14.eglSwapBuffers(display, surface);
    }

    @Implementation
    protected static boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        windows.remove(surface);
        presentationTimesNs.remove(surface);
        return true;
    }

    @Implementation
    protected static boolean eglReleaseThread() {
        return true;
    }

    @Implementation
    protected static boolean eglTerminate(EGLDisplay display) {
        return true;
    }

    @Implementation
    protected static boolean eglDestroyContext(EGLDisplay display, android.opengl.EGLContext context) {
        return true;
    }
}
