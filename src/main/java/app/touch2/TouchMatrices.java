/*
 * Holds one Matrix shared by all its users, who reset it before each use.
 */
package app.touch2;

import android.graphics.Matrix;

public final class TouchMatrices {

    public static final Matrix scratchMatrix = new Matrix();
}
