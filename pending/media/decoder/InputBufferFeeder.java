package media.decoder;

import android.media.MediaCodec;
import android.media.MediaExtractor;

import java.nio.ByteBuffer;

import checks.Checks;

import functions.Callback1;

import app.util.LambdaBase;

import lang.Unit;

public final class InputBufferFeeder extends LambdaBase implements Callback1 {

    public final VideoDecoder decoder;

    public InputBufferFeeder(VideoDecoder videoDecoder) {
        super(1);
        decoder = videoDecoder;
    }

    @Override
    public Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        MediaCodec mediaCodec = decoder.codec;
        Checks.checkNotNull(mediaCodec);
        ByteBuffer inputBuffer = mediaCodec.getInputBuffer(intValue);
        VideoDecoder videoDecoder = decoder;
        MediaExtractor mediaExtractor = videoDecoder.extractor;
        // Throws if the codec gave no buffer for this index.
        Checks.checkNotNull(inputBuffer);
        // Copies the next sample into the codec buffer at offset 0. It returns the byte count, or
        // -1 when no samples remain.
        int readSampleData = mediaExtractor.readSampleData(inputBuffer, 0);
        if (readSampleData == -1) {
            // no more samples: queue an end-of-stream buffer
            Checks.checkNotNull(mediaCodec);
            mediaCodec.queueInputBuffer(intValue, 0, 0, 0L, 4);
        } else {
            // The time is read before advance, so it belongs to the sample just copied.
            long sampleTime = videoDecoder.extractor.getSampleTime();
            Checks.checkNotNull(mediaCodec);
            mediaCodec.queueInputBuffer(intValue, 0, readSampleData, sampleTime, 0);
            videoDecoder.extractor.advance();
        }
        return Unit.INSTANCE;
    }
}
