package app.media2;

import jd.k_2;

import rd.l_2;

import app.util.h_2;

/**
 * Shared listener that ignores its Integer; a null one throws when unboxed.
 */
public final class IntNoOp extends h_2 implements l_2<Integer, k_2> {

    public static final IntNoOp INSTANCE = new IntNoOp();

    @Override
    public k_2 a(Integer integer) {
        integer.intValue();
        return k_2.a;
    }

    public IntNoOp() {
        super(1);
    }
}
