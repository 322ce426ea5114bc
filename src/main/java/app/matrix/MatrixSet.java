package app.matrix;

import app.video.gesture.SecondaryTranslator;

public class MatrixSet {
    /**
     * The rotation state: the two pointers' points at the last event and now, and their ids.
     */
    public float[][] previousPoints = new float[2][2];
    public float[][] currentPoints = new float[2][2];
    public int firstPointerId;
    public int secondPointerId;
    public SecondaryTranslator listener;

    public MatrixSet(SecondaryTranslator rotationListener) {
        listener = rotationListener;
    }
}
