package app.media2;

import jd.k_2;

import rd.l_2;

import app.util.h_2;

/**
 * Default input-buffer listener that ignores the index, though unboxing a null one throws.
 */
public final class InputBufferNoOp extends h_2 implements l_2<Integer, k_2> {

    public static final InputBufferNoOp INSTANCE = new InputBufferNoOp();

    @Override
    public k_2 a(Integer index) {
        index.intValue();
        return k_2.a;
    }

    public InputBufferNoOp() {
        super(1);
    }
}
