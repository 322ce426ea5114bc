/*
 * Shared do-nothing handler for an index plus a MediaCodec.BufferInfo: it checks both arguments
 * and returns Unit.
 */
package app.media2;

import android.media.MediaCodec;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class BufferInfoNoOp extends Lambda<Unit> implements Function2<Integer, MediaCodec.BufferInfo, Unit> {

    public static final BufferInfoNoOp INSTANCE = new BufferInfoNoOp();

    @Override
    public Unit invoke(Integer index, MediaCodec.BufferInfo info) {
        // Unboxing is the only use of the index, so a null index throws NullPointerException here.
        index.intValue();
        Intrinsics.checkNotNullParameter(info, "<anonymous parameter 1>");
        return Unit.INSTANCE;
    }

    public BufferInfoNoOp() {
        // Passes arity 2 to Lambda, matching the two parameters of invoke.
        super(2);
    }
}
