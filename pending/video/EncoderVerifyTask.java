package video;

import android.media.MediaFormat;

import app.media2.MediaExtractorUtilsKt;
import app.model.Size2;
import app.output.OutputTarget;
import checks.Checks;
import functions.Action;
import jd.k_2;

public class EncoderVerifyTask implements Action {
    public final EncoderThread encoder;

    public EncoderVerifyTask(EncoderThread encoder) {
        this.encoder = encoder;
    }

    @Override
    public Object call() {
        final EncoderThread encoder = this.encoder;
        // Progress is marked finished before any check runs.
        encoder.progressHolder.finish();

        // Checks that the written file has the requested video and audio parameters.
        OutputTarget output = encoder.scheduler;
        Size2 size = encoder.videoFormat.size;
        int width = size.width;
        int height = size.height;
        int frameRate = encoder.source.frameRate;
        long durationUs = encoder.durationUs;
        MediaFormat videoFormat = MediaExtractorUtilsKt.readFormats(output.getOutput()).getVideoFormat();
        Checks.check(width == videoFormat.getInteger("width"));
        Checks.check(height == videoFormat.getInteger("height"));
        Checks.check(frameRate == videoFormat.getInteger("frame-rate"));
        // Durations may differ by less than 333333 µs, about a third of a second.
        Checks.check(Math.abs(durationUs - videoFormat.getLong("durationUs")) < 333333L);

        OutputTarget audioOutput = encoder.scheduler;
        long audioDurationUs = encoder.durationUs;
        MediaFormat audioFormat = MediaExtractorUtilsKt.readFormats(audioOutput.getOutput()).getAudioFormat();
        // Must equal the 44100 Hz, two-channel settings that EncoderThread gives the audio
        // encoder.
        Checks.check(44100 == audioFormat.getInteger("sample-rate"));
        Checks.check(2 == audioFormat.getInteger("channel-count"));
        Checks.check(Math.abs(audioDurationUs - audioFormat.getLong("durationUs")) < 333333L);

        // Resources are released only after every check has run.
        encoder.surfaceWrapper.release();
        encoder.eglCore.release();
        encoder.source.release();

        return k_2.a;
    }
}
