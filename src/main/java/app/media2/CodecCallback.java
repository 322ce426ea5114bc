/*
 * Adapts MediaCodec's asynchronous callback to four replaceable function fields. Each override
 * null-checks its arguments, then forwards only the payload and drops the codec reference. The
 * fields start as shared no-op singletons, so any event that arrives before a real listener is
 * assigned is discarded without effect. All four fields are public, so any caller can swap them at
 * any time.
 */
package app.media2;

import android.media.MediaCodec;
import android.media.MediaFormat;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class CodecCallback extends MediaCodec.Callback {

    /**
     * Receives the index of a free input buffer; the default ignores it.
     */
    public Function1<? super Integer, Unit> inputBufferListener = InputBufferNoOp.INSTANCE;

    /**
     * Receives the output buffer index together with its BufferInfo (offset, size, timestamp and
     * flags).
     */
    public Function2<? super Integer, ? super MediaCodec.BufferInfo, Unit> outputBufferListener = OutputBufferNoOp.INSTANCE;

    /**
     * Only the output listener has a setter; the other three are assigned directly through their
     * public fields.
     */
    public final void setOutputBufferListener(Function2<? super Integer, ? super MediaCodec.BufferInfo, Unit> listener) {
        outputBufferListener = listener;
    }

    public Function1<? super MediaFormat, Unit> formatChangedListener = FormatChangedNoOp.INSTANCE;

    /**
     * Gets the CodecException unchanged; the codec that raised it is not passed on.
     */
    public Function1<? super MediaCodec.CodecException, Unit> errorListener = CodecErrorNoOp.INSTANCE;

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        Intrinsics.checkNotNullParameter(codec, "codec");
        // The int index is boxed to an Integer for the Function1 call.
        inputBufferListener.invoke(index);
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        Intrinsics.checkNotNullParameter(codec, "codec");
        Intrinsics.checkNotNullParameter(info, "info");
        outputBufferListener.invoke(index, info);
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        Intrinsics.checkNotNullParameter(codec, "codec");
        Intrinsics.checkNotNullParameter(e, "e");
        // The codec argument is checked but not forwarded, so a listener shared by several codecs
        // cannot tell which one failed.
        errorListener.invoke(e);
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        Intrinsics.checkNotNullParameter(codec, "codec");
        Intrinsics.checkNotNullParameter(format, "format");
        formatChangedListener.invoke(format);
    }
}
