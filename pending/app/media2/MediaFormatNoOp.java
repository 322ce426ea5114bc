package app.media2;

import android.media.MediaFormat;

import jd.k_2;

import rd.l_2;

import app.util.h_2;

import x.d_2;

/**
 * Behaves like FormatChangedNoOp: it takes a MediaFormat and does nothing with it.
 */
public final class MediaFormatNoOp extends h_2 implements l_2<MediaFormat, k_2> {

    public static final MediaFormatNoOp INSTANCE = new MediaFormatNoOp();

    @Override
    public k_2 a(MediaFormat mediaFormat) {
        d_2.e(mediaFormat, "<anonymous parameter 0>");
        return k_2.a;
    }

    public MediaFormatNoOp() {
        super(1);
    }
}
