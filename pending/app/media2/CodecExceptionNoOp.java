package app.media2;

import android.media.MediaCodec;

import jd.k_2;

import rd.l_2;

import app.util.h_2;

import x.d_2;

/**
 * Behaves like CodecErrorNoOp: the codec exception is taken and dropped without being reported.
 */
public final class CodecExceptionNoOp extends h_2 implements l_2<MediaCodec.CodecException, k_2> {

    public static final CodecExceptionNoOp INSTANCE = new CodecExceptionNoOp();

    @Override
    public k_2 a(MediaCodec.CodecException e) {
        d_2.e(e, "<anonymous parameter 0>");
        return k_2.a;
    }

    public CodecExceptionNoOp() {
        super(1);
    }
}
