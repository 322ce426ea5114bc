/*
 * Fills one codec input buffer per call. Given the buffer index, it reads the extractor's current
 * sample into that buffer and queues it with the sample's presentation time. Once the extractor
 * has no samples left, it queues an empty end-of-stream buffer instead.
 */
package media.decoder;

import android.media.MediaCodec;
import android.media.MediaExtractor;

import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class InputBufferFeeder extends Lambda implements Function1 {

    public final MediaDecoder decoder;

    public InputBufferFeeder(MediaDecoder decoder) {
        super(1);
        this.decoder = decoder;
    }

    @Override
    public Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        MediaCodec mediaCodec = decoder.codec;
        Intrinsics.checkNotNull(mediaCodec);
        ByteBuffer inputBuffer = mediaCodec.getInputBuffer(index);
        MediaExtractor mediaExtractor = decoder.extractor;
        Intrinsics.checkNotNull(inputBuffer);
        int readSampleData = mediaExtractor.readSampleData(inputBuffer, 0);
        if (readSampleData == -1) {
            // no more samples: queue an end-of-stream buffer
            Intrinsics.checkNotNull(mediaCodec);
            mediaCodec.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        } else {
            long sampleTime = decoder.extractor.getSampleTime();
            Intrinsics.checkNotNull(mediaCodec);
            mediaCodec.queueInputBuffer(index, 0, readSampleData, sampleTime, 0);
            // The extractor advances only after the time is read and the buffer queued, so data
            // and timestamp come from the same sample and the next call reads the following one.
            decoder.extractor.advance();
        }
        return Unit.INSTANCE;
    }
}
