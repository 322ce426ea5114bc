/*
 * Plays one video track through an asynchronous MediaCodec whose callbacks arrive on handler, and
 * checks every public command against the dispatcher's thread. configureCodec builds the codec and
 * wires four listener objects to it. Output buffers given to the subclass stay in pendingOutputs
 * until releaseOutput hands them back. seek splits a position into whole loops and an in-loop
 * target, moves the extractor, and restarts the codec either at once or from releaseOutput when
 * the last held buffer returns. After release, releaseOutput is ignored, while configureCodec and
 * seek throw.
 */
package media.decoder;

import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.Surface;

import kotlin.jvm.internal.Intrinsics;

import app.media2.BufferInfoNoOp;
import app.media2.CodecCallback;
import app.media2.CodecExceptionNoOp;
import app.media2.IntNoOp;
import app.media2.MediaFormatNoOp;

import app.core.Dispatcher;

import threading.ThreadHandoff;


/**
 * Drives a MediaCodec in asynchronous mode. It feeds extractor samples to the codec, outputs to
 * the surface and loops the stream endlessly. Subclasses decide how each output buffer is
 * rendered.
 */
public abstract class MediaDecoder {
    /**
     * Used both to find the decoder name and to configure each new codec, so every restart gets
     * the same configuration.
     */
    public final MediaFormat format;
    public final Surface surface;
    public final MediaExtractor extractor;
    /**
     * Codec callbacks are delivered on this Handler's thread, and the same Handler backs
     * dispatcher.
     */
    public final Handler handler;
    public final Dispatcher dispatcher;
    public final String decoderName;
    public final long durationUs;
    /**
     * Its target is a SparseBooleanArray keyed by output buffer index. A true value marks an
     * end-of-stream buffer, which releaseOutput removes from the set without handing it back to
     * the codec.
     */
    public final Dispatcher pendingOutputs;
    /**
     * Always the callback of the current codec. seekInternal changes this same object, so its
     * no-op listeners take effect on the codec that is still running.
     */
    public CodecCallback callback;
    /**
     * Null before the first configureCodec and between stopCodec and the next configureCodec.
     * releaseOutput and stopCodec assume it is set.
     */
    public MediaCodec codec;
    /**
     * True only while a restart waits for held buffers. releaseOutput clears it after the restart.
     */
    public boolean seeking;
    /**
     * The latest in-loop target. When set through seek, it is positionUs % durationUs.
     */
    public long seekTimeUs;
    public boolean released;
    /**
     * When set through seek, it is always a whole multiple of durationUs.
     */
    public long timeOffsetUs;
    /**
     * Null until the first seek, then the handoff of the latest seek.
     */
    public ThreadHandoff seekConfirmation = null;

    public MediaDecoder(MediaFormat format, Surface surface, MediaExtractor extractor, Handler handler) {
        this.format = format;
        this.surface = surface;
        this.extractor = extractor;
        this.handler = handler;
        // Searches all codecs. findDecoderForFormat returns null when no decoder
        // fits, and codec creation then fails.
        decoderName = new MediaCodecList(MediaCodecList.ALL_CODECS).findDecoderForFormat(format);
        // The format must carry a long durationUs. It is the loop length and must be non-zero,
        // because seek divides by it.
        durationUs = format.getLong(MediaFormat.KEY_DURATION);
        // A placeholder until configureCodec replaces it.
        callback = new CodecCallback();
        dispatcher = new Dispatcher(handler);
        pendingOutputs = new Dispatcher(18);
    }

    /**
     * Called once per non-empty output buffer. The index stays in pendingOutputs until
     * releaseOutput is called for it. timeOffsetUs is the current presentation time offset.
     */
    public abstract void renderOutputBuffer(int index, MediaCodec.BufferInfo bufferInfo, long timeOffsetUs);

    /**
     * Builds a fresh codec and callback. It must run on the dispatcher thread and throws once the
     * decoder is released.
     */
    public final void configureCodec() {
        try {
            dispatcher.checkThread();
            if (!released) {
                // Any earlier codec must already be stopped, because this assignment overwrites
                // the field without releasing it.
                codec = MediaCodec.createByCodecName(decoderName);
                // A new callback is made each time, so listeners switched to no-ops during a seek
                // are reset.
                callback = new CodecCallback();
                callback.inputBufferListener = new InputBufferFeeder(this);
                callback.setOutputBufferListener(new OutputFrameHandler(this));
                callback.formatChangedListener = new FormatChangeHandler(this);
                callback.errorListener = CodecErrorHandler.INSTANCE;
                // MediaCodec requires the callback to be set before configure for asynchronous
                // mode.
                codec.setCallback(callback, handler);
                codec.configure(format, surface, null, 0);
                // In asynchronous mode, start begins the input-buffer callbacks on handler.
                codec.start();
                return;
            }
            // Reached only after release. The catch below rethrows it unchanged.
            throw new IllegalStateException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Requires an existing codec. codec stays null afterwards until configureCodec runs.
     */
    public final void stopCodec() {
        // Fails on a null codec, so callers check codec first, as release does.
        Intrinsics.checkNotNull(codec);
        codec.stop();
        codec.release();
        codec = null;
    }

    public void onOutputFormatChanged(MediaFormat format) {
    }

    /**
     * Ends the decoder for good: the codec and the extractor are released and every later command
     * is refused. Runs on the dispatcher thread.
     */
    public final void release() {
        dispatcher.checkThread();
        // Set before the codec is stopped, so later commands are refused even if stopping throws.
        released = true;
        if (codec != null) {
            stopCodec();
        }
        // The extractor outlives every codec this decoder builds, so it is released only here and
        // never on a restart.
        extractor.release();
    }

    /**
     * Returns a held output buffer. If render is true, the buffer is rendered with timestamp 0;
     * otherwise it is dropped. The index must be held, and after release the call does nothing.
     */
    public final void releaseOutput(int index, boolean render) {
        dispatcher.checkThread();
        if (!this.released) {
            if (((SparseBooleanArray) this.pendingOutputs.target).indexOfKey(index) >= 0) {
                // end-of-stream buffers are left to the codec restart
                if (!((SparseBooleanArray) this.pendingOutputs.target).get(index)) {
                    // render chooses between the timestamped overload, which renders, and the
                    // boolean overload with false, which drops the buffer.
                    if (render) {
                        MediaCodec mediaCodec = this.codec;
                        Intrinsics.checkNotNull(mediaCodec);
                        mediaCodec.releaseOutputBuffer(index, 0L);
                    } else {
                        MediaCodec mediaCodec = this.codec;
                        Intrinsics.checkNotNull(mediaCodec);
                        mediaCodec.releaseOutputBuffer(index, false);
                    }
                }
                if (((SparseBooleanArray) this.pendingOutputs.target).indexOfKey(index) >= 0) {
                    ((SparseBooleanArray) this.pendingOutputs.target).delete(index);
                    // If a seek is pending, the last held buffer to come back triggers the
                    // deferred codec restart.
                    if (this.seeking && ((SparseBooleanArray) this.pendingOutputs.target).size() == 0) {
                        // Runs only after the index is deleted, so a size of 0 means every held
                        // buffer, end-of-stream ones included, is back.
                        stopCodec();
                        configureCodec();
                        // Must be false again, or the next seekInternal would skip silencing the
                        // new callback and restarting.
                        this.seeking = false;
                        return;
                    }
                    return;
                }
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            // An index that is not held is refused with the same message Kotlin's require gives.
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    /**
     * Offset, target and extractor position are updated even when a restart is already pending, so
     * the latest request wins.
     */
    public final void seekInternal(long timeOffsetUs, long seekTimeUs) {
        this.timeOffsetUs = timeOffsetUs;
        this.seekTimeUs = seekTimeUs;
        // SEEK_TO_PREVIOUS_SYNC lands on the sync sample at or before seekTimeUs, so decoding
        // starts from a key frame.
        this.extractor.seekTo(seekTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        if (!this.seeking) {
            // Silences the old callback so buffers from the codec being discarded are ignored.
            this.callback.inputBufferListener = IntNoOp.INSTANCE;
            this.callback.outputBufferListener = BufferInfoNoOp.INSTANCE;
            this.callback.formatChangedListener = MediaFormatNoOp.INSTANCE;
            this.callback.errorListener = CodecExceptionNoOp.INSTANCE;
            // restart right away unless output buffers are still held
            if (((SparseBooleanArray) this.pendingOutputs.target).size() == 0) {
                // stopCodec must come first, because configureCodec overwrites codec and callback.
                stopCodec();
                configureCodec();
                return;
            }
            // The restart is deferred to releaseOutput until every held buffer is back.
            this.seeking = true;
        }
    }

    public void seek(long positionUs, ThreadHandoff seekConfirmationEvent) {
        Intrinsics.checkNotNullParameter(seekConfirmationEvent, "seekConfirmationEvent");
        dispatcher.checkThread();
        if (!this.released) {
            // Called before any of the seek work, so the other side of the handoff goes on while
            // the codec restarts.
            seekConfirmationEvent.handoff();
            this.seekConfirmation = seekConfirmationEvent;
            // Splits an absolute position into whole loops and a remainder. With duration
            // 4,000,000 and position 9,500,000, the offset is 8,000,000 and the seek is 1,500,000.
            seekInternal((positionUs / durationUs) * durationUs, positionUs % durationUs);
            return;
        }
        // Seeking a released decoder is an error, unlike releaseOutput, which returns quietly.
        throw new IllegalStateException();
    }

    // Rethrows checked exceptions, such as IOException from createByCodecName, unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the Throwable, checked or not, is thrown as it
        // is. The return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
