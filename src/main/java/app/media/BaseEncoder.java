/*
 * Wraps one MediaCodec encoder and routes its output into the shared MuxerWrapper. setupCallback
 * wires input, output, format and error events to listener objects on a given thread. drainOutput
 * is where each output buffer lands: it is written to the audio or video track, used to mark a
 * track finished, or deferred until the muxer starts. Once released is set, later output events do
 * nothing.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import app.core.Dispatcher;

import app.media2.CodecCallback;

import callback.MuxerCallback;

import java.nio.ByteBuffer;

/**
 * Base for a MediaCodec encoder whose output is written through a {@link MuxerWrapper}.
 */
public abstract class BaseEncoder {

    public final MediaCodec codec;

    public final MuxerWrapper muxer;

    public final Dispatcher asyncQueue;

    /**
     * 1 for audio, 2 for video.
     */
    public final int trackType;

    /**
     * Set in MediaEncoderSink.release; drainOutput and InputBufferCallback check it so events
     * after release leave the codec alone.
     */
    public boolean released;

    public BaseEncoder(MediaCodec codec, MuxerWrapper mediaMuxer, HandlerThread thread) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(codec, "mediaCodec");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaMuxer, "mediaMuxer");
        this.codec = codec;

        this.muxer = mediaMuxer;

        // Bound to the given thread; its checkThread() runs before sink state is touched in
        // release and in EncoderMessageHandler.
        this.asyncQueue = new Dispatcher(thread);

        MediaFormat format = codec.getInputFormat();

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "mediaCodec.inputFormat");

        String mime = format.getString(MediaFormat.KEY_MIME);
        kotlin.jvm.internal.Intrinsics.checkNotNull(mime);
        // The track type comes from the mime prefix of the input format; for example,
        // audio/mp4a-latm gives 1, and any other prefix throws.
        if (mime.startsWith("audio/")) {
            trackType = 1;
        } else if (mime.startsWith("video/")) {
            trackType = 2;
        } else {
            throw new RuntimeException();
        }
    }

    public static final void drainOutput(BaseEncoder encoder, int bufferIndex, MediaCodec.BufferInfo info) {
        if (!encoder.released) {
            MuxerWrapper wrapper = encoder.muxer;
            if (wrapper.started) {
                ByteBuffer outputBuffer = encoder.codec.getOutputBuffer(bufferIndex);
                // Empty buffers and codec-config buffers are skipped, but they are still
                // released below.
                if (info.size != 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    MuxerWrapper target = encoder.muxer;
                    // trackType selects the muxer track index that FormatCallback registered for
                    // this encoder.
                    switch (encoder.trackType) {
                        case 1:
                            target.muxer.writeSampleData(
                                    target.audioTrack,
                                    outputBuffer, info
                            );
                            break;
                        case 2:
                            target.muxer.writeSampleData(
                                    target.videoTrack,
                                    outputBuffer, info
                            );
                            break;
                        default:
                            throw new RuntimeException();
                    }
                }
                // End of stream marks this track finished. The muxer stops only after every expected track
                // has finished.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    MuxerWrapper target = encoder.muxer;
                    switch (encoder.trackType) {
                        case 1:
                            target.audioEndOfStream = true;
                            target.maybeStop();
                            break;
                        case 2:
                            target.videoEndOfStream = true;
                            target.maybeStop();
                            break;
                        default:
                            throw new RuntimeException();
                    }
                }
                // Released only after writing and end-of-stream handling, since writeSampleData
                // reads from this buffer.
                encoder.codec.releaseOutputBuffer(bufferIndex, true);

            } else {
                // The muxer has not started yet; write this buffer once it does.
                MuxerCallback callback =
                        new DeferredOutputWrite(encoder, bufferIndex, info);
                // MuxerWrapper.start drains this queue through each callback's onEvent right after
                // muxer.start().
                if (!wrapper.started) {
                    wrapper.pendingWrites.items.add(callback);
                }
            }
        }
    }

    /**
     * Must run after the subclass has set its sink, since the input listener casts this encoder
     * and reads that field as soon as buffers arrive.
     */
    public final void setupCallback(HandlerThread handlerThread) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handlerThread, "handlerThread");

        CodecCallback callback = new CodecCallback();
        callback.inputBufferListener = new InputBufferCallback(this);
        callback.outputBufferListener = new OutputBufferCallback(this);
        callback.formatChangedListener = new FormatCallback(this);
        callback.errorListener = ErrorCallback.INSTANCE;

        // The listeners are attached before start() so the codec's first buffer and format events
        // reach them on the given thread's looper.
        codec.setCallback(callback, new Handler(handlerThread.getLooper()));
        codec.start();
    }
}
