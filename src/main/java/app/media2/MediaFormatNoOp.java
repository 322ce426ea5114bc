/*
 * Shared do-nothing handler for a MediaFormat that null-checks its argument and returns Unit.
 */
package app.media2;

import android.media.MediaFormat;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class MediaFormatNoOp extends Lambda<Unit> implements Function1<MediaFormat, Unit> {

    public static final MediaFormatNoOp INSTANCE = new MediaFormatNoOp();

    @Override
    public Unit invoke(MediaFormat mediaFormat) {
        // A null format throws here; a non-null one is ignored.
        Intrinsics.checkNotNullParameter(mediaFormat, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }

    public MediaFormatNoOp() {
        // Arity 1, for the single MediaFormat parameter.
        super(1);
    }
}
