/*
 * Builds the audio path used for one clip and reads five seconds of it in 100 ms buffers. The path
 * runs from a MediaExtractor on a 48 kHz mono tone, through a ResamplingAudioDecoder and an
 * AudioSinkHandler on one HandlerThread, to an AudioGenerator; the decoder and generator share a
 * 150-slot queue. Each buffer is checked for 44.1 kHz stereo frames that still carry a 440 Hz
 * tone.
 */
package media.audio.resample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaExtractor;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.widget.ReaderOrHighlights;

import app.audio.AudioMessageHandler;
import app.audio.AudioSinkHandler;
import app.libversion.Holder;

import audio.AudioBuffer;

import audiogen.AudioGenerator;

import host.media.MediaDevice;

import java.util.concurrent.ArrayBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResamplingAudioDecoderTest {
    @Test
    public void monoAt48kHzComesOutAsStereoAt44100InTenthsOfASecond() {
        // The stand-in clip's sound is a 440 Hz tone, mono, 48 kHz, 3 s long.
        MediaDevice.addClip("/clips/tone.mp4", 3_000_000L, 320, 240, 25, 48000, 1);
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource("/clips/tone.mp4");
        } catch (java.io.IOException e) {
            // A failed setDataSource becomes an AssertionError, so the test fails at once instead
            // of reading from an extractor with no source.
            throw new AssertionError(e);
        }
        // Built as MediaController.prepareTracks builds an item's sound.
        Holder tracks = new Holder(extractor);
        // The audio track is selected before the decoder is built, because MediaExtractor only
        // returns samples from selected tracks.
        extractor.selectTrack(tracks.findAudioTrack());
        HandlerThread thread = new HandlerThread("Audio Generator");
        thread.start();
        // The same queue goes to the decoder, wrapped in a Holder, and to the generator, wrapped
        // in ReaderOrHighlights.
        ArrayBlockingQueue<Object> queue = new ArrayBlockingQueue<>(150);
        ResamplingAudioDecoder decoder = new ResamplingAudioDecoder(tracks.getAudioFormat(), extractor,
                new Handler(thread.getLooper()), new Holder(queue));
        // The decoder and the sink's AudioMessageHandler both run on the thread's looper, so their
        // messages are handled one at a time.
        AudioSinkHandler sink = new AudioSinkHandler(new Handler(thread.getLooper(), new AudioMessageHandler(decoder)));
        AudioGenerator generator = new AudioGenerator(new ReaderOrHighlights(queue), sink);

        // Five seconds: the clip loops after three, and the ten-buffer pool is reused throughout.
        for (int i = 0; i < 50; i++) {
            // Start times step by 100_000 us (100 ms), so buffer 30 and later read past the clip's
            // 3 s end.
            AudioBuffer buffer = generator.read(i * 100_000L, 5000);
            assertNotNull("buffer " + i, buffer);
            // 44100 Hz * 0.1 s = 4410 frames, times 2 interleaved channels = 8820 samples.
            assertEquals(8820, buffer.samplesCount);
            int crossings = 0;
            for (int frame = 0; frame < 4410; frame++) {
                // Left equals right in every frame, so the mono source is copied to both channels.
                assertEquals(buffer.samples[frame * 2], buffer.samples[frame * 2 + 1]);
                // Counts sign changes between consecutive left samples. A 440 Hz wave changes sign
                // twice per cycle, so 2 * 440 * 0.1 = 88; the tolerance of 2 allows for where the
                // buffer edges fall in the cycle.
                if (frame > 0 && (buffer.samples[frame * 2] >= 0) != (buffer.samples[frame * 2 - 2] >= 0)) {
                    crossings++;
                }
            }
            // 440 Hz crosses zero 88 times in 100 ms at any sample rate.
            assertTrue("buffer " + i + ": " + crossings, Math.abs(crossings - 88) <= 2);
            generator.recycle(buffer);
        }
        // quitSafely lets messages already queued on the looper run before the thread stops.
        thread.quitSafely();
    }
}
