/*
 * Keeps one encoder output buffer's index and info, then hands the same encoder, index and info
 * object to BaseEncoder.drainOutput. The info is held by reference, so it must not be reused for
 * another buffer before the replay.
 */
package app.media;

import android.media.MediaCodec;

import callback.MuxerCallback;

/**
 * A deferred output write. MuxerWrapper.start() replays it once the muxer starts, holding the
 * index and info until then.
 */
public final class DeferredOutputWrite implements MuxerCallback {

    public final BaseEncoder encoder;

    public final int bufferIndex;

    public final MediaCodec.BufferInfo bufferInfo;

    public DeferredOutputWrite(
            BaseEncoder encoder,
            int bufferIndex,
            MediaCodec.BufferInfo info) {
        this.encoder = encoder;
        this.bufferIndex = bufferIndex;
        this.bufferInfo = info;
    }

    @Override
    public final void onEvent() {
        BaseEncoder.drainOutput(encoder, bufferIndex, bufferInfo);
    }
}
