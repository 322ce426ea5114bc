/*
 * The code is read with eglGetError when the exception is built, so it must be created right after
 * the failing call, on the same thread.
 */
package glerror;

import android.opengl.EGL14;

/**
 * An EGL call failed; the message gives EGL's error code.
 */
public class EglException extends RuntimeException {
    public EglException() {
        super("EGL error 0x" + Integer.toHexString(EGL14.eglGetError()));
    }
}
