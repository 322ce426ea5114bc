/*
 * Default input-buffer listener for CodecCallback: it accepts a buffer index and does nothing with
 * it.
 */
package app.media2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class InputBufferNoOp extends Lambda<Unit> implements Function1<Integer, Unit> {

    public static final InputBufferNoOp INSTANCE = new InputBufferNoOp();

    @Override
    public Unit invoke(Integer index) {
        // Unboxing is the only work done here; a null index throws NullPointerException.
        index.intValue();
        return Unit.INSTANCE;
    }

    public InputBufferNoOp() {
        super(1);
    }
}
