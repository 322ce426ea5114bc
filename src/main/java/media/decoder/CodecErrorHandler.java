/*
 * A one-argument function that rethrows the MediaCodec.CodecException it receives, so a codec
 * error reaches the caller as an exception and no value is ever returned.
 */
package media.decoder;

import android.media.MediaCodec;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class CodecErrorHandler extends Lambda implements Function1 {
    public static final CodecErrorHandler INSTANCE = new CodecErrorHandler();

    public CodecErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        MediaCodec.CodecException codecException = (MediaCodec.CodecException) obj;
        Intrinsics.checkNotNullParameter(codecException, "e");
        throw codecException;
    }
}
