/*
 * Shared singleton that takes an Integer, unboxes it and returns Unit.
 */
package app.media2;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class IntNoOp extends Lambda<Unit> implements Function1<Integer, Unit> {

    public static final IntNoOp INSTANCE = new IntNoOp();

    @Override
    public Unit invoke(Integer integer) {
        // The value is discarded, and a null argument fails with NullPointerException.
        integer.intValue();
        return Unit.INSTANCE;
    }

    public IntNoOp() {
        super(1);
    }
}
