/*
 * Runs after encoding to check the written file against what was requested. It first releases the
 * encoder thread's encoders, EGL context and source. It then opens the output twice through an
 * extractor and compares the video width, height, frame rate and duration, then the audio sample
 * rate, channel count and duration. Any mismatch throws IllegalStateException. If all checks pass,
 * it marks the export task finished and returns Unit.
 */
package video;

import android.media.MediaFormat;

import app.media2.MediaExtractorUtilsKt;
import app.model.Size2;
import app.output.OutputTarget;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class EncoderVerifyTask implements Function0 {
    public final EncoderThread encoder;

    public EncoderVerifyTask(EncoderThread encoder) {
        this.encoder = encoder;
    }

    @Override
    public Object invoke() {
        // Checks that the written file has the requested video and audio parameters.
        OutputTarget output = encoder.outputTarget;
        Size2 size = encoder.params.size;
        int width = size.width;
        int height = size.height;
        int frameRate = encoder.source.frameRate;
        // Written by the encoder thread's run before this task was posted.
        long durationUs = encoder.durationUs;

        // Resources are released before the checks run, so a refused file leaves none held.
        encoder.encoders.release();
        encoder.eglCore.release();
        encoder.source.release();

        MediaFormat videoFormat = MediaExtractorUtilsKt.createExtractorSource(output.getUri()).getVideoFormat();
        if (width != videoFormat.getInteger(MediaFormat.KEY_WIDTH)) throw new IllegalStateException("Check failed.");
        if (height != videoFormat.getInteger(MediaFormat.KEY_HEIGHT)) throw new IllegalStateException("Check failed.");
        if (frameRate != videoFormat.getInteger(MediaFormat.KEY_FRAME_RATE)) throw new IllegalStateException("Check failed.");
        // Durations may differ by less than 333,333 us. For example, a 10,000,000 us request
        // accepts anything from 9,666,668 to 10,333,332 us.
        if (Math.abs(durationUs - videoFormat.getLong(MediaFormat.KEY_DURATION)) >= 333333L) throw new IllegalStateException("Check failed.");
        MediaFormat audioFormat = MediaExtractorUtilsKt.createExtractorSource(output.getUri()).getAudioFormat();
        // 44100 Hz and 2 channels match the fixed audio format that EncoderThread configures.
        if (44100 != audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)) throw new IllegalStateException("Check failed.");
        if (2 != audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)) throw new IllegalStateException("Check failed.");
        if (Math.abs(durationUs - audioFormat.getLong(MediaFormat.KEY_DURATION)) >= 333333L) throw new IllegalStateException("Check failed.");

        // Progress is marked finished only once every check has passed.
        encoder.exportTask.finish();

        return Unit.INSTANCE;
    }
}
