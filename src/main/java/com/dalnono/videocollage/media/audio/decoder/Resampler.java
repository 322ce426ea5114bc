/*
 * Wraps a native resampler. The constructor opens a native handle for the input and output sizes
 * and allocates Java float buffers twice those sizes. finalize passes the handle to close.
 */
package com.dalnono.videocollage.media.audio.decoder;

public final class Resampler {
    static {
        System.loadLibrary("resample");
    }

    public final long handle;
    public final float[] inputBuffer;
    public final float[] outputBuffer;

    public Resampler(int inSize, int outSize) {
        this.handle = open(inSize, outSize);
        // Both buffers hold twice the size that was passed to open.
        this.inputBuffer = new float[inSize * 2];
        this.outputBuffer = new float[outSize * 2];
    }

    public final native long open(int inSize, int outSize);

    public final native int process(long handle, float[] data, float[] output);

    public final native void close(long handle);

    @Override
    public final void finalize() {
        close(handle);
    }
}
