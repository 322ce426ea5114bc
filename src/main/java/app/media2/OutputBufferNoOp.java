/*
 * Default output-buffer listener for CodecCallback: it checks the index and BufferInfo, then
 * returns Unit without releasing the buffer.
 */
package app.media2;

import android.media.MediaCodec;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class OutputBufferNoOp extends Lambda<Unit> implements Function2<Integer, MediaCodec.BufferInfo, Unit> {

    public static final OutputBufferNoOp INSTANCE = new OutputBufferNoOp();

    @Override
    public Unit invoke(Integer index, MediaCodec.BufferInfo info) {
        // A null index fails on unboxing before the info check runs.
        index.intValue();
        // Rejects a null BufferInfo even though it is never read.
        Intrinsics.checkNotNullParameter(info, "<anonymous parameter 1>");
        return Unit.INSTANCE;
    }

    public OutputBufferNoOp() {
        // Arity 2, for the index and the BufferInfo.
        super(2);
    }
}
