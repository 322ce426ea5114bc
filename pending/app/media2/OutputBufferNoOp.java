package app.media2;

import android.media.MediaCodec;

import jd.k_2;

import rd.p_2;

import app.util.h_2;

import x.d_2;

/**
 * Default output-buffer listener that ignores both arguments, though unboxing a null index throws
 * NullPointerException.
 */
public final class OutputBufferNoOp extends h_2 implements p_2<Integer, MediaCodec.BufferInfo, k_2> {

    public static final OutputBufferNoOp INSTANCE = new OutputBufferNoOp();

    @Override
    public k_2 f(Integer index, MediaCodec.BufferInfo info) {
        index.intValue();
        d_2.e(info, "<anonymous parameter 1>");
        return k_2.a;
    }

    public OutputBufferNoOp() {
        super(2);
    }
}
