/*
 * Concrete encoder with two constructors: one sets mode 0 with an AudioInputFeeder as sink, the
 * other sets mode 1 with a Surface as sink. mode decides how sink is cast in release and
 * InputBufferCallback.
 */
package app.media;

import android.media.MediaCodec;
import android.os.HandlerThread;
import android.view.Surface;

import audio.AudioChunk;

import callback.BufferReleaseFunction;

/**
 * An encoder fed either with audio buffers (mode 0) or through an input surface (mode 1).
 */
public class MediaEncoderSink extends BaseEncoder {

    public final int mode;

    public final Object sink;

    public MediaEncoderSink(
            MediaCodec mediaCodec,
            MuxerWrapper mediaMuxer,
            HandlerThread handlerThread,
            BufferReleaseFunction<AudioChunk> audioBufferReleaseFunction) {
        super(mediaCodec, mediaMuxer, handlerThread);
        mode = 0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handlerThread, "thread");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(audioBufferReleaseFunction, "audioBufferReleaseFunction");
        // Created before setupCallback, because input-buffer events read this feeder as soon as
        // the codec starts.
        sink = new AudioInputFeeder(mediaCodec, audioBufferReleaseFunction);
        setupCallback(handlerThread);
    }

    public void release() {
        switch (mode) {
            case 0: {
                asyncQueue.checkThread();
                // released is set before codec.release() so that drainOutput ignores later output
                // events.
                released = true;
                codec.release();
                AudioInputFeeder feeder = (AudioInputFeeder) sink;
                // Chunks still waiting are handed back through releaseFunction, the same path used
                // for fully consumed chunks.
                while (feeder.pendingBuffers.size() != 0) {
                    AudioChunk pendingChunk = (AudioChunk) feeder.pendingBuffers.remove();
                    feeder.releaseFunction.release(pendingChunk);
                }
                return;
            }
            default:
                // In mode 1 the codec is released first, then the input Surface it read from.
                asyncQueue.checkThread();
                released = true;
                codec.release();
                ((Surface) sink).release();
                return;
        }
    }

    public MediaEncoderSink(
            MediaCodec mediaCodec,
            MuxerWrapper muxer,
            HandlerThread handlerThread,
            Surface videoInput) {
        super(mediaCodec, muxer, handlerThread);
        mode = 1;
        sink = videoInput;
        setupCallback(handlerThread);
    }
}
