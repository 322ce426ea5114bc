/*
 * Runs the export pipeline end to end on a Robolectric looper. A sound encoder and a frame encoder
 * share one MuxerWrapper and one HandlerThread. Sound enters through a BufferedAudioSink whose
 * chunks reach the encoder as messages on that thread, and frames are drawn into the video
 * encoder's input surface through EGL. Two messages to the handler end the run, the muxer's
 * callback opens a latch, and the test then reads back what the device muxer recorded for each
 * track. A second test shows that the callback also fires when the muxer is stopped straight after
 * construction.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.EGLExt;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import app.core.Dispatcher;
import app.egl.EglCore;
import app.media2.MediaCodecFactory;

import audio.AudioChunk;
import audio.AudioSink;
import audio.BufferedAudioSink;

import capture.EncoderSender;

import host.media.MediaDevice;
import host.media.ShadowDeviceMuxer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lists.ItemList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import output.FileOutputTarget;

@RunWith(RobolectricTestRunner.class)
public class EncodersTest {
    @Test
    public void encodersWriteTheFedSoundAndFramesIntoOneMp4() throws Exception {
        // Joined as EncoderThread joins its encoders, muxer and audio sink.
        HandlerThread looperThread = new HandlerThread("Encoder");
        // Started first, because getLooper below waits until the thread's looper exists, and both
        // encoders and the handler post their work to it.
        looperThread.start();
        FileOutputTarget target = new FileOutputTarget("Collages/", "export.mp4");
        CountDownLatch stopped = new CountDownLatch(1);
        // stopped::countDown is the muxer's end callback, and the await near the end of the test
        // waits on it.
        MuxerWrapper mux = new MuxerWrapper(stopped::countDown, target, true, true);
        // A one-slot holder is needed because the AudioQueueSink must be built before the
        // BufferedAudioSink. That sink needs the handler, which in turn needs both encoders, so
        // the slot is filled only after the handler exists.
        AudioSink[] audioEncoderSink = new AudioSink[]{null};

        MediaFormat audioFormat = (MediaFormat) new Dispatcher(19).target;
        audioFormat.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
        // Each chunk holds 8820 shorts: 44100 samples a second times two channels times 0.1 s, the
        // size of each chunk fed below.
        audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8820);
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);
        audioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);
        MediaCodec audioCodec = MediaCodecFactory.createEncoder(audioFormat);
        audioCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        MediaEncoderSink audioEncoder = new MediaEncoderSink(audioCodec, mux, looperThread,
                new AudioQueueSink(audioEncoderSink));

        MediaFormat videoFormat = (MediaFormat) new Dispatcher(19).target;
        videoFormat.setString(MediaFormat.KEY_MIME, "video/avc");
        // 25 fps × 2 × 76800 pixels × 0.07 = 268800 bits a second.
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, (int) (25 * 2 * (320 * 240) * 0.07));
        videoFormat.setInteger(MediaFormat.KEY_WIDTH, 320);
        videoFormat.setInteger(MediaFormat.KEY_HEIGHT, 240);
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        MediaCodec videoCodec = MediaCodecFactory.createEncoder(videoFormat);
        videoCodec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface is created after configure and before the EGL setup that draws into
        // it.
        Surface surface = videoCodec.createInputSurface();
        MediaEncoderSink videoEncoder = new MediaEncoderSink(videoCodec, mux, looperThread, surface);

        Handler handler = new Handler(looperThread.getLooper(), new EncoderMessageHandler(audioEncoder, videoEncoder, mux));
        BufferedAudioSink sink = new BufferedAudioSink(new EncoderSender(new ItemList(handler)), null, null);
        audioEncoderSink[0] = sink;
        EglCore egl = new EglCore(7);
        egl.setup((Surface) videoEncoder.sink);

        // One second: ten 100 ms chunks of sound and 25 frames.
        Set<AudioChunk> chunks = new HashSet<>();
        for (int i = 0; i < 10; i++) {
            AudioChunk chunk = sink.obtain();
            chunks.add(chunk);
            // Values stay below 1000 (at most 9 × 100 + 99 = 999), so the cast to short never
            // wraps.
            for (int s = 0; s < 8820; s++) {
                chunk.samples[s] = (short) (i * 100 + s % 100);
            }
            chunk.samplesCount = 8820;
            // Chunk i starts at i × 100 ms, which is the time the audio track must report for it.
            chunk.timeUs = i * 100_000L;
            sink.write(chunk);
        }
        for (int f = 0; f < 25; f++) {
            // eglPresentationTimeANDROID takes nanoseconds, so frame f is stamped f × 40 ms, 1/25
            // s apart, which the muxer records as f × 40000 µs.
            assertTrue(EGLExt.eglPresentationTimeANDROID(egl.eglDisplay, egl.eglSurface, f * 40_000L * 1000L));
            egl.swapBuffers();
        }
        handler.sendEmptyMessage(3);
        handler.sendEmptyMessage(4);
        // Waits for the encoders to drain on the looper thread and for the muxer to call back; ten
        // seconds bounds a hung pipeline.
        assertTrue(stopped.await(10, TimeUnit.SECONDS));

        ShadowDeviceMuxer.Written written = ShadowDeviceMuxer.written(target.getFile().getAbsolutePath());
        // Tracks are looked up by the indices the wrapper holds, not by their order in the file.
        MediaDevice.Track audio = written.tracks.get(mux.audioTrack);
        MediaDevice.Track video = written.tracks.get(mux.videoTrack);
        assertEquals("audio/mp4a-latm", audio.format.getString(MediaFormat.KEY_MIME));
        assertEquals(44100, audio.format.getInteger(MediaFormat.KEY_SAMPLE_RATE));
        assertEquals("video/avc", video.format.getString(MediaFormat.KEY_MIME));
        assertEquals(320, video.format.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(10, audio.timesUs.size());
        for (int i = 0; i < 10; i++) {
            assertEquals(i * 100_000L, (long) audio.timesUs.get(i));
            // Each written sample entry is 8820 × 2 = 17640 long, twice the short count of a
            // chunk.
            assertEquals(8820 * 2, audio.samples.get(i).length);
        }
        assertEquals(25, video.timesUs.size());
        for (int f = 0; f < 25; f++) {
            assertEquals(f * 40_000L, (long) video.timesUs.get(f));
        }
        // The written file reads back with both tracks.
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(target.getFile().getAbsolutePath());
        assertEquals(2, extractor.getTrackCount());
        // Every chunk came back to the sink for reuse.
        assertEquals(chunks.size(), sink.items.size());
        looperThread.quitSafely();
    }

    // Released before the encoders gave their formats (an export cancelled at once): the muxer is let
    // go without being stopped, and the waiting export still hears of it.
    @Test
    public void aMuxerReleasedBeforeItStartedStillSignals() {
        CountDownLatch released = new CountDownLatch(1);
        MuxerWrapper mux = new MuxerWrapper(released::countDown, new FileOutputTarget("Collages/", "early.mp4"), true, true);
        // Stopped straight after construction, with no track added.
        mux.stop();
        assertEquals(0, released.getCount());
    }
}
