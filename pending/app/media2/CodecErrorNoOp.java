package app.media2;

import android.media.MediaCodec;

import jd.k_2;

import rd.l_2;

import app.util.h_2;

import x.d_2;

/**
 * Default error listener: it discards the exception, so codec errors go unreported until a real
 * listener is set.
 */
public final class CodecErrorNoOp extends h_2 implements l_2<MediaCodec.CodecException, k_2> {

    public static final CodecErrorNoOp INSTANCE = new CodecErrorNoOp();

    @Override
    public k_2 a(MediaCodec.CodecException codecException) {
        d_2.e(codecException, "<anonymous parameter 0>");
        return k_2.a;
    }

    public CodecErrorNoOp() {
        super(1);
    }
}
