package app.media2;

import android.media.MediaCodec;
import android.media.MediaFormat;

import jd.k_2;

import rd.l_2;
import rd.p_2;

import x.d_2;

/**
 * Forwards each MediaCodec event to a replaceable listener. Every listener starts as a no-op
 * singleton, so events arriving before setup are dropped.
 */
public final class CodecCallback extends MediaCodec.Callback {

    public l_2<? super Integer, k_2> inputBufferListener = InputBufferNoOp.INSTANCE;

    public p_2<? super Integer, ? super MediaCodec.BufferInfo, k_2> outputBufferListener = OutputBufferNoOp.INSTANCE;

    public final void setOutputBufferListener(p_2<? super Integer, ? super MediaCodec.BufferInfo, k_2> listener) {
        outputBufferListener = listener;
    }

    public l_2<? super MediaFormat, k_2> formatChangedListener = FormatChangedNoOp.INSTANCE;

    public l_2<? super MediaCodec.CodecException, k_2> errorListener = CodecErrorNoOp.INSTANCE;

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        d_2.e(codec, "codec");
        // The index names the codec input buffer to fill and queue.
        inputBufferListener.a(index);
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        d_2.e(codec, "codec");
        d_2.e(info, "info");
        // The listener gets the index that the codec expects back in releaseOutputBuffer.
        outputBufferListener.f(index, info);
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        d_2.e(codec, "codec");
        d_2.e(e, "e");
        errorListener.a(e);
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        d_2.e(codec, "codec");
        d_2.e(format, "format");
        formatChangedListener.a(format);
    }
}
