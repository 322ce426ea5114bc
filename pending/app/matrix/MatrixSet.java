package app.matrix;

import app.video.gesture.SecondaryTranslator;

public class MatrixSet {
    /**
     * A and B start as 2x2 zero matrices, and width and height start at 0.
     */
    public float[][] A = new float[2][2];
    public float[][] B = new float[2][2];
    public int width;
    public int height;
    public SecondaryTranslator listener;

    public MatrixSet(SecondaryTranslator rotationListener) {
        listener = rotationListener;
    }
}
