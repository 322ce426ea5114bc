/*
 * Shared singleton handler for a MediaCodec.CodecException that throws only when given null and
 * otherwise returns Unit.
 */
package app.media2;

import android.media.MediaCodec;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class CodecExceptionNoOp extends Lambda<Unit> implements Function1<MediaCodec.CodecException, Unit> {

    public static final CodecExceptionNoOp INSTANCE = new CodecExceptionNoOp();

    @Override
    public Unit invoke(MediaCodec.CodecException e) {
        // A null exception is rejected here, even though the value is never used afterwards.
        Intrinsics.checkNotNullParameter(e, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }

    public CodecExceptionNoOp() {
        // Arity 1, for the one parameter of invoke.
        super(1);
    }
}
