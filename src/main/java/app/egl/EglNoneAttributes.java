package app.egl;

import android.opengl.EGL14;

/**
 * Extending EGL14 lets EGL_NONE be referenced unqualified.
 */
public class EglNoneAttributes extends EGL14 {

    /** Empty EGL attribute list, holding only the {@code EGL_NONE} terminator. */
    public static final int[] noneAttributes = {
            EGL_NONE
    };

}
