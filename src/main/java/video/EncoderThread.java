package video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.fragment.app.MultiRoleHelper;

import app.core.Dispatcher;
import app.media.AudioQueueSink;
import app.media.EncoderMessageHandler;
import app.media.MediaEncoderSink;
import app.media.MuxerWrapper;
import app.media.ReleaseSignal;
import app.media2.MediaCodecFactory;
import app.output.OutputTarget;
import app.playback.PlaybackController;
import app.texture.ResourceSlot;

import audio.AudioSink;
import audio.BufferedAudioSink;

import capture.EncoderSender;

import exporting.ExportTask;
import exporting.LoadState;
import params.Params;

import glerror.EglException;

import lists.ItemList;

import render.EncoderBundle;

import session.EncoderThreadRef;

/**
 * Encodes the source to H.264 video and AAC audio through one shared muxer; run() produces output
 * in one-second steps, audio before video in each.
 */
public class EncoderThread extends Thread {
    public static final int NO_FLAGS = 0;

    public final ResourceSlot source;
    public final ExportTask progressHolder;
    public final Params videoFormat;
    public final EncoderBundle surfaceWrapper;
    public final OutputTarget scheduler;
    public final app.egl.ItemPlayer eglCore = new app.egl.ItemPlayer(7);
    public long durationUs;

    public EncoderThread(ResourceSlot source, OutputTarget scheduler, ExportTask progressHolder, Params videoFormat) {
        this.source = source;
        this.progressHolder = progressHolder;
        this.videoFormat = videoFormat;
        this.scheduler = scheduler;

        int width = videoFormat.size.width;
        int height = videoFormat.size.height;
        int frameRate = source.frameRate;

        EncoderThreadRef listener = new EncoderThreadRef(this);
        HandlerThread looperThread = new HandlerThread("Encoder");
        looperThread.start();

        MuxerWrapper mux = new MuxerWrapper(new ReleaseSignal(listener), scheduler, true, true);

        // The one-slot array lets AudioQueueSink exist before the BufferedAudioSink it forwards
        // to; the slot is filled once that sink is built.
        final AudioSink[] audioEncoderSink = new AudioSink[]{null};
        AudioQueueSink audioSink = new AudioQueueSink(audioEncoderSink);

        Dispatcher pair = new Dispatcher(19);

        ((MediaFormat) pair.target).setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
        ((MediaFormat) pair.target).setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8820);
        ((MediaFormat) pair.target).setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        ((MediaFormat) pair.target).setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);
        ((MediaFormat) pair.target).setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);

        MediaFormat audioFormat = (MediaFormat) pair.target;
        MediaCodec encoder = MediaCodecFactory.createEncoder(audioFormat);
        encoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        MediaEncoderSink audioEncoder = new MediaEncoderSink(encoder, mux, looperThread, audioSink);

        Dispatcher pair2 = new Dispatcher(19);

        ((MediaFormat) pair2.target).setString(MediaFormat.KEY_MIME, "video/avc");
        ((MediaFormat) pair2.target).setInteger(MediaFormat.KEY_BIT_RATE, (int) (frameRate * 2 * (width * height) * 0.07));
        ((MediaFormat) pair2.target).setInteger(MediaFormat.KEY_WIDTH, width);
        ((MediaFormat) pair2.target).setInteger(MediaFormat.KEY_HEIGHT, height);
        ((MediaFormat) pair2.target).setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        ((MediaFormat) pair2.target).setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        ((MediaFormat) pair2.target).setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        // Bit rate is frameRate × 2 × pixels × 0.07; 1280×720 at 30 fps gives 30 × 2 × 921600 ×
        // 0.07 = 3870720 bps.
        MediaFormat videoFormat1 = (MediaFormat) pair2.target;
        MediaCodec videoEncoder1 = MediaCodecFactory.createEncoder(videoFormat1);
        videoEncoder1.configure(videoFormat1, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // Surface input must be requested after configure and before the codec starts.
        Surface surface = videoEncoder1.createInputSurface();

        MediaEncoderSink videoEncoder = new MediaEncoderSink(videoEncoder1, mux, looperThread, surface);

        EncoderMessageHandler callback = new EncoderMessageHandler(audioEncoder, videoEncoder, mux);
        // Both encoders and the muxer share the single "Encoder" looper thread.
        Handler handler = new Handler(looperThread.getLooper(), callback);
        ItemList eventQueue = new ItemList(handler);

        BufferedAudioSink encoderSink = new BufferedAudioSink(new EncoderSender(eventQueue), null, null);
        audioEncoderSink[0] = encoderSink;

        Surface inputSurface = (Surface) videoEncoder.sink;
        this.surfaceWrapper = new EncoderBundle(inputSurface, encoderSink, looperThread, eventQueue);
    }

    @Override
    public void run() {
        this.eglCore.setup(this.surfaceWrapper.inputSurface);

        final int width = this.videoFormat.size.width;

        this.source.acquire();
        source.getHandle().prepareTracks();

        source.getHandle().listener.restartTracker();
        source.getHandle().listener.bindSource();
        source.getHandle().listener.releaseAll();


        this.durationUs = new ItemList(this.videoFormat).totalDuration();
        // Zero duration aborts before rendering, once the resources are let go; EncoderVerifyTask
        // later compares this duration with the written file.
        if (this.durationUs == 0) {
            this.surfaceWrapper.release();
            this.eglCore.release();
            source.release();
            throw new RuntimeException();
        }

        source.getHandle().surfaceListener.attached = this.surfaceWrapper.audioSink;

        MultiRoleHelper samplerT = source.getHandle().surfaceListener;
        long maxTimeLeftBeforeAllAudioSamplesAreProcessed = this.durationUs;
        app.egl.ItemPlayer mEgl = this.eglCore;
        PlaybackController samplerV = source.getHandle().listener;
        int vTrackId = source.frameRate;
        long lengthUs = this.durationUs;

        final long STEP_US = 1000 * 1000;

        // Each iteration covers one second: publish progress, check for cancellation, then write
        // that second's audio and video.
        for (long ut = 0; ut < this.durationUs; ut += STEP_US) {
            {
                float progress = (float) ut / this.durationUs;
                // State is replaced under the lock, keeping stage and cancelled alongside the new
                // progress.
                synchronized (progressHolder) {
                    LoadState state = progressHolder.state;
                    progressHolder.state = new LoadState(state.stage, state.cancelled, progress);
                }
            }
            // Checked once per step, so a cancel takes effect at the next one-second boundary.
            if (progressHolder.getState().cancelled)
                break;
            //interleaved audio and video chunks
            {
                int steps = (int) (ut / STEP_US);
                long stepStartUs = STEP_US * steps;
                long audioTimeLeftBeforeAllAudioSamplesAreProcessedNS = maxTimeLeftBeforeAllAudioSamplesAreProcessed - stepStartUs;
                int framesPerSecond = 10;
                // Audio goes in 10 chunks per second, each 100000 µs long.
                int audioDurationUs = (int) (1000000L / framesPerSecond);
                // The last partial second gets proportionally fewer chunks; 350000 µs left gives
                // (int)(0.35 × 10) = 3.
                if (audioTimeLeftBeforeAllAudioSamplesAreProcessedNS < STEP_US)
                    framesPerSecond = (int) ((audioTimeLeftBeforeAllAudioSamplesAreProcessedNS / (float) STEP_US) * framesPerSecond);
                for (int i = 0; i < framesPerSecond; i++) {
                    // Indices continue across steps, so chunk 4 of step 2 is index 24.
                    int index = steps * 10 + i;
                    samplerT.takeBuffers(index, 1000L);
                    samplerT.writeMix(audioDurationUs * i + stepStartUs);
                }
            }

            {
                int steps = (int) (ut / STEP_US);
                long stepStartUs = STEP_US * steps;
                long videoTimeLeftBeforeAllAudioSamplesAreProcessedNS = lengthUs - stepStartUs;
                int framesPerSecond = vTrackId;
                // Same scaling for video; at 30 fps with 500000 µs left, 15 frames are rendered.
                if (videoTimeLeftBeforeAllAudioSamplesAreProcessedNS < STEP_US)
                    framesPerSecond = (int) ((videoTimeLeftBeforeAllAudioSamplesAreProcessedNS / (float) STEP_US) * framesPerSecond);
                for (int i = 0; i < framesPerSecond; i++) {
                    int index = steps * vTrackId + i;
                    samplerV.renderFrame(index);
                    // Frames are spaced evenly within the step; at 30 fps, frame 3 of step 2 is
                    // 3000000 / 30 + 2000000 = 2100000 µs.
                    long presentationTimeUs = i * STEP_US / vTrackId + steps * STEP_US;
                    // eglPresentationTimeANDROID takes nanoseconds, hence the factor of 1000.
                    if (!EGLExt.eglPresentationTimeANDROID(mEgl.eglDisplay, mEgl.eglSurface, presentationTimeUs * 1000L))
                        throw new EglException();
                    mEgl.swapBuffers();
                }
            }
        }

        // A cancelled export releases its resources here and sends no end messages and runs no
        // verification.
        if (this.progressHolder.getState().cancelled) {
            this.surfaceWrapper.release();
            this.eglCore.release();
            source.release();
            return;
        }
        // Waits until another thread notifies this object; only then is verification posted to the
        // scheduler. The end messages go out under the monitor, so the muxer's release signal cannot
        // come before the wait.
        try {
            synchronized (this) {
                ((Handler) this.surfaceWrapper.encoderHandler.handler).sendEmptyMessage(3);
                ((Handler) this.surfaceWrapper.encoderHandler.handler).sendEmptyMessage(4);
                wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        scheduler.post(new EncoderVerifyTask(this));
    }
}
