/*
 * Renders an export into an H.264 video and AAC audio file on its own thread. The constructor
 * builds both encoders on a shared muxer, driven by a handler on a HandlerThread named "Encoder".
 * run binds EGL to the video encoder's input surface and steps through the timeline one second at
 * a time, writing that second's audio chunks and then its video frames while publishing progress
 * to exportTask. On cancel it releases everything and stops. Otherwise it sends the end messages,
 * waits to be notified, and posts EncoderVerifyTask to outputTarget, which reads durationUs and
 * the shared resources.
 */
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

public class EncoderThread extends Thread {

    public final ResourceSlot source;
    public final ExportTask exportTask;
    public final Params params;
    public final EncoderBundle encoders;
    public final OutputTarget outputTarget;
    public final app.egl.EglCore eglCore = new app.egl.EglCore(7);
    /**
     * Set by run before rendering and read later by EncoderVerifyTask.
     */
    public long durationUs;

    public EncoderThread(ResourceSlot source, OutputTarget outputTarget, ExportTask exportTask, Params params) {
        this.source = source;
        this.exportTask = exportTask;
        this.params = params;
        this.outputTarget = outputTarget;

        int width = params.size.width;
        int height = params.size.height;
        int frameRate = source.frameRate;

        EncoderThreadRef registrar = new EncoderThreadRef(this);
        // Started here because getLooper, used for the handler below, returns null for a thread
        // that was never started.
        HandlerThread looperThread = new HandlerThread("Encoder");
        looperThread.start();

        MuxerWrapper mux = new MuxerWrapper(new ReleaseSignal(registrar), outputTarget, true, true);

        // This one-element array lets the audio queue sink exist before the encoder sink it
        // forwards to; the slot is filled once that sink is built.
        final AudioSink[] audioEncoderSink = new AudioSink[]{null};
        AudioQueueSink audioSink = new AudioQueueSink(audioEncoderSink);

        Dispatcher audioFormatHolder = new Dispatcher(19);

        ((MediaFormat) audioFormatHolder.target).setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        ((MediaFormat) audioFormatHolder.target).setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 8820);
        ((MediaFormat) audioFormatHolder.target).setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        ((MediaFormat) audioFormatHolder.target).setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);
        ((MediaFormat) audioFormatHolder.target).setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);

        // The format is fixed at AAC, 44.1 kHz, stereo, 128 kb/s; EncoderVerifyTask later checks
        // the sample rate and channel count against the same numbers.
        MediaFormat audioFormat = (MediaFormat) audioFormatHolder.target;
        MediaCodec audioCodec = MediaCodecFactory.createEncoder(audioFormat);
        audioCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        MediaEncoderSink audioEncoder = new MediaEncoderSink(audioCodec, mux, looperThread, audioSink);

        // The bit rate below is frameRate * 2 * width * height * 0.07; for example, 30 fps at
        // 1280x720 gives 30 * 2 * 921600 * 0.07 = 3,870,720 b/s.
        Dispatcher videoFormatHolder = new Dispatcher(19);

        ((MediaFormat) videoFormatHolder.target).setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ((MediaFormat) videoFormatHolder.target).setInteger(MediaFormat.KEY_BIT_RATE, (int) (frameRate * 2 * (width * height) * 0.07));
        ((MediaFormat) videoFormatHolder.target).setInteger(MediaFormat.KEY_WIDTH, width);
        ((MediaFormat) videoFormatHolder.target).setInteger(MediaFormat.KEY_HEIGHT, height);
        ((MediaFormat) videoFormatHolder.target).setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        ((MediaFormat) videoFormatHolder.target).setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        ((MediaFormat) videoFormatHolder.target).setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        MediaFormat videoFormat = (MediaFormat) videoFormatHolder.target;
        MediaCodec videoCodec = MediaCodecFactory.createEncoder(videoFormat);
        videoCodec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec requires the input surface to be created after configure and before start;
        // with the surface color format, frames arrive through this Surface instead of input
        // buffers.
        Surface surface = videoCodec.createInputSurface();

        MediaEncoderSink videoEncoder = new MediaEncoderSink(videoCodec, mux, looperThread, surface);

        // Messages on the Encoder looper drive both encoders and the muxer, so the codecs are
        // handled off the rendering thread.
        EncoderMessageHandler callback = new EncoderMessageHandler(audioEncoder, videoEncoder, mux);
        Handler handler = new Handler(looperThread.getLooper(), callback);
        ItemList eventQueue = new ItemList(handler);

        BufferedAudioSink encoderSink = new BufferedAudioSink(new EncoderSender(eventQueue), null, null);
        // Closes the loop set up above, so audio pushed into audioSink now reaches the encoder
        // event queue.
        audioEncoderSink[0] = encoderSink;

        this.encoders = new EncoderBundle(surface, encoderSink, looperThread, eventQueue);
    }

    @Override
    public void run() {
        // EGL must be bound to the encoder's input surface before any frame is rendered, since
        // swapBuffers hands frames to the encoder.
        this.eglCore.setup(this.encoders.inputSurface);


        // The source is acquired before its handle is used; each exit path below calls release to
        // balance this.
        this.source.acquire();
        source.getHandle().prepareTracks();

        source.getHandle().playback.restartTracker();
        source.getHandle().playback.bindSource();
        source.getHandle().playback.releaseAll();


        this.durationUs = new ItemList(this.params).totalDuration();
        // Zero duration aborts before rendering, once the resources are let go; EncoderVerifyTask
        // later compares this duration with the written file.
        if (this.durationUs == 0) {
            this.encoders.release();
            this.eglCore.release();
            source.release();
            throw new RuntimeException();
        }

        // Attaching the encoder sink routes the mixes written below into the AAC encoder.
        source.getHandle().audioSampler.attached = this.encoders.audioSink;

        MultiRoleHelper audioSampler = source.getHandle().audioSampler;
        app.egl.EglCore egl = this.eglCore;
        PlaybackController videoSampler = source.getHandle().playback;
        int frameRate = source.frameRate;

        final long STEP_US = 1000 * 1000;

        for (long timeUs = 0; timeUs < this.durationUs; timeUs += STEP_US) {
            {
                // For example, at 3 s of a 10 s export, progress is 0.3. Progress never reaches 1
                // here, because finishing is left to EncoderVerifyTask. The state is replaced
                // under exportTask's lock, keeping its stage and cancel flag.
                float progress = (float) timeUs / this.durationUs;
                synchronized (exportTask) {
                    LoadState state = exportTask.state;
                    exportTask.state = new LoadState(state.stage, state.cancelled, progress);
                }
            }
            // Cancellation is checked once per second of output, so a cancel takes effect after
            // the current second is written.
            if (exportTask.getState().cancelled)
                break;
            //interleaved audio and video chunks
            {
                // timeUs is always a whole multiple of STEP_US, so steps is the index of the
                // current second.
                int steps = (int) (timeUs / STEP_US);
                long stepStartUs = STEP_US * steps;
                long audioTimeLeftUs = durationUs - stepStartUs;
                int chunksPerSecond = 10;
                int chunkDurationUs = (int) (1000000L / chunksPerSecond);
                // The last partial second gets proportionally fewer chunks, truncated. For
                // example, 450,000 us left gives 0.45 * 10 = 4.5, so 4 chunks.
                if (audioTimeLeftUs < STEP_US)
                    chunksPerSecond = (int) ((audioTimeLeftUs / (float) STEP_US) * chunksPerSecond);
                for (int i = 0; i < chunksPerSecond; i++) {
                    // Chunks are numbered 10 per second and stamped 100,000 us apart from the
                    // start of the second.
                    int index = steps * 10 + i;
                    audioSampler.takeBuffers(index, 1000L);
                    audioSampler.writeMix(chunkDurationUs * i + stepStartUs);
                }
            }

            {
                int steps = (int) (timeUs / STEP_US);
                long stepStartUs = STEP_US * steps;
                long videoTimeLeftUs = durationUs - stepStartUs;
                int framesPerSecond = frameRate;
                if (videoTimeLeftUs < STEP_US)
                    framesPerSecond = (int) ((videoTimeLeftUs / (float) STEP_US) * framesPerSecond);
                for (int i = 0; i < framesPerSecond; i++) {
                    int index = steps * frameRate + i;
                    videoSampler.renderFrame(index);
                    // For example, at 30 fps with steps 2 and i 15, this gives 15 * 1,000,000 / 30
                    // + 2,000,000 = 2,500,000 us. STEP_US is a long, so the product does not
                    // overflow int.
                    long presentationTimeUs = i * STEP_US / frameRate + steps * STEP_US;
                    // EGL takes the timestamp in nanoseconds, hence the factor of 1000, and it
                    // must be set before swapBuffers submits the frame.
                    if (!EGLExt.eglPresentationTimeANDROID(egl.eglDisplay, egl.eglSurface, presentationTimeUs * 1000L))
                        throw new EglException();
                    egl.swapBuffers();
                }
            }
        }

        // A cancelled export sends no end messages and gets no verification; only the resources
        // are released.
        if (this.exportTask.getState().cancelled) {
            this.encoders.release();
            this.eglCore.release();
            source.release();
            return;
        }
        // Waits until another thread notifies this object; only then is verification posted to the
        // outputTarget. The end messages go out under the monitor, so the muxer's release signal cannot
        // come before the wait.
        try {
            synchronized (this) {
                ((Handler) this.encoders.encoderHandler.handler).sendEmptyMessage(3);
                ((Handler) this.encoders.encoderHandler.handler).sendEmptyMessage(4);
                wait();
            }
        } catch (InterruptedException e) {
            // An interrupted wait is only printed, and verification is still posted.
            e.printStackTrace();
        }

        // Verification runs on outputTarget and releases the encoders, EGL and source there.
        outputTarget.post(new EncoderVerifyTask(this));
    }
}
