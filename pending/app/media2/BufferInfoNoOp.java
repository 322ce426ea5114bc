package app.media2;

import android.media.MediaCodec;

import jd.k_2;

import rd.p_2;

import app.util.h_2;

import x.d_2;

/**
 * Behaves like OutputBufferNoOp: it ignores index and info, and a null index throws on unboxing.
 */
public final class BufferInfoNoOp extends h_2 implements p_2<Integer, MediaCodec.BufferInfo, k_2> {

    public static final BufferInfoNoOp INSTANCE = new BufferInfoNoOp();

    @Override
    public k_2 f(Integer index, MediaCodec.BufferInfo info) {
        index.intValue();
        d_2.e(info, "<anonymous parameter 1>");
        return k_2.a;
    }

    public BufferInfoNoOp() {
        super(2);
    }
}
