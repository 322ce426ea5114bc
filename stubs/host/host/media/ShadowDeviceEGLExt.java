package host.media;

import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's EGL extensions under Robolectric: a window surface's presentation
 * time is kept for its next swap.
 */
@Implements(EGLExt.class)
public class ShadowDeviceEGLExt {
    @Implementation
    protected static boolean eglPresentationTimeANDROID(EGLDisplay display, EGLSurface surface, long timeNs) {
        ShadowDeviceEGL14.presentationTimesNs.put(surface, timeNs);
        // Unlike Android's EGLExt, this never fails on a bad display or surface: it always returns
        // true, and the time only waits in ShadowDeviceEGL14 for that surface's next swap.
        return true;
    }
}
