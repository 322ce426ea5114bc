/*
 * Handles a decoded output buffer during normal playback. An empty buffer goes straight back to
 * the codec unrendered. Any other buffer is recorded in the decoder's pending outputs with its
 * end-of-stream flag and passed to renderOutputBuffer with the current time offset.
 */
package media.decoder;

import android.media.MediaCodec;
import android.util.SparseBooleanArray;

import kotlin.jvm.internal.Intrinsics;

import app.core.Dispatcher;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class OutputBufferReleaser extends Lambda implements Function2 {
    public final MediaDecoder decoder;

    public OutputBufferReleaser(MediaDecoder decoder) {
        super(2);
        this.decoder = decoder;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int index = ((Number) obj).intValue();
        MediaCodec.BufferInfo info = (MediaCodec.BufferInfo) obj2;
        Intrinsics.checkNotNullParameter(info, "info");
        if (info.size == 0) {
            MediaCodec mediaCodec = decoder.codec;
            Intrinsics.checkNotNull(mediaCodec);
            mediaCodec.releaseOutputBuffer(index, false);
        } else {
            Dispatcher dispatcher = decoder.pendingOutputs;
            boolean endOfStream = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
            // Each index may be pending only once; an index already recorded throws
            // IllegalArgumentException.
            if (((SparseBooleanArray) dispatcher.target).indexOfKey(index) < 0) {
                ((SparseBooleanArray) dispatcher.target).put(index, endOfStream);
                decoder.renderOutputBuffer(index, info, decoder.timeOffsetUs);
            } else {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        // This check also runs for empty buffers. With offset 0 and duration 5,000,000 µs, the new
        // offset passed is 5,000,000.
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            // loop: restart playback from the next duration period
            decoder.seekInternal(decoder.timeOffsetUs + decoder.durationUs, 0L);
        }
        return Unit.INSTANCE;
    }
}
