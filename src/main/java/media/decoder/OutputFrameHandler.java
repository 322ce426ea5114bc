/*
 * Handles output buffers while a seek is in progress. Frames presented before the decoder's seek
 * target are released unrendered. The first frame at or past the target, or an end-of-stream
 * buffer, ends the seek. It then wakes any thread waiting on seekConfirmation, switches the
 * callback's output listener to OutputBufferReleaser and hands this same buffer to the callback.
 */
package media.decoder;

import android.media.MediaCodec;

import kotlin.jvm.internal.Intrinsics;

import app.media2.CodecCallback;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import logging.Logger;

import threading.ThreadHandoff;

public final class OutputFrameHandler extends Lambda implements Function2 {
    public final MediaDecoder decoder;

    public OutputFrameHandler(MediaDecoder decoder) {
        super(2);
        this.decoder = decoder;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int index = ((Number) obj).intValue();
        MediaCodec.BufferInfo info = (MediaCodec.BufferInfo) obj2;
        Intrinsics.checkNotNullParameter(info, "info");
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            Logger.getInstance().log("isEndOfStream is true, info.presentationTimeUs = " + info.presentationTimeUs + ", seekTimeUs = " + decoder.seekTimeUs + ", presentationTimeOffsetUs = " + decoder.timeOffsetUs);
        }
        // frames before the seek target are dropped until the target is reached
        if (decoder.seekTimeUs <= info.presentationTimeUs || (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            ThreadHandoff threadHandoff = decoder.seekConfirmation;
            if (threadHandoff != null) {
                threadHandoff.handoff();
            }
            // Clearing the handoff once signalled stops a later buffer from signalling it again.
            decoder.seekConfirmation = null;
            decoder.callback.setOutputBufferListener(new OutputBufferReleaser(decoder));
            CodecCallback codecCallback = decoder.callback;
            MediaCodec mediaCodec = decoder.codec;
            Intrinsics.checkNotNull(mediaCodec);
            codecCallback.onOutputBufferAvailable(mediaCodec, index, info);
        } else {
            MediaCodec mediaCodec = decoder.codec;
            Intrinsics.checkNotNull(mediaCodec);
            mediaCodec.releaseOutputBuffer(index, false);
        }
        return Unit.INSTANCE;
    }
}
