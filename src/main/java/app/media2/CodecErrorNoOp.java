/*
 * Shared do-nothing handler for a MediaCodec.CodecException, used as CodecCallback's default error
 * listener: it null-checks the error and then ignores it.
 */
package app.media2;

import android.media.MediaCodec;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class CodecErrorNoOp extends Lambda<Unit> implements Function1<MediaCodec.CodecException, Unit> {

    public static final CodecErrorNoOp INSTANCE = new CodecErrorNoOp();

    @Override
    public Unit invoke(MediaCodec.CodecException codecException) {
        Intrinsics.checkNotNullParameter(codecException, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }

    public CodecErrorNoOp() {
        // Arity 1, for the single exception parameter.
        super(1);
    }
}
