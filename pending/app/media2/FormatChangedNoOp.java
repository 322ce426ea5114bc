package app.media2;

import android.media.MediaFormat;

import jd.k_2;

import rd.l_2;

import app.util.h_2;

import x.d_2;

/**
 * Default format-change listener; the new format is accepted and discarded.
 */
public final class FormatChangedNoOp extends h_2 implements l_2<MediaFormat, k_2> {

    public static final FormatChangedNoOp INSTANCE = new FormatChangedNoOp();

    @Override
    public k_2 a(MediaFormat mediaFormat) {
        d_2.e(mediaFormat, "<anonymous parameter 0>");
        return k_2.a;
    }

    public FormatChangedNoOp() {
        super(1);
    }
}
