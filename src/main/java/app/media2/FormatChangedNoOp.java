/*
 * Default output-format listener for CodecCallback: a singleton that null-checks the new
 * MediaFormat and discards it.
 */
package app.media2;

import android.media.MediaFormat;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class FormatChangedNoOp extends Lambda<Unit> implements Function1<MediaFormat, Unit> {

    public static final FormatChangedNoOp INSTANCE = new FormatChangedNoOp();

    @Override
    public Unit invoke(MediaFormat mediaFormat) {
        // Rejects a null format; a non-null format is dropped unread.
        Intrinsics.checkNotNullParameter(mediaFormat, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }

    public FormatChangedNoOp() {
        // Arity 1, matching invoke's single MediaFormat.
        super(1);
    }
}
