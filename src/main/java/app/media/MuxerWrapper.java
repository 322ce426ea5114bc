/*
 * Coordinates one mp4 MediaMuxer shared by up to two encoders. It collects track indices and
 * starts once every expected track has one, then replays writes deferred before that. It stops
 * when every expected track has ended.
 */
package app.media;

import android.media.MediaMuxer;

import app.output.OutputTarget;

import callback.MuxerCallback;

import collection.BoundedQueue;

/**
 * Writes the encoded audio and video tracks into an mp4 {@link MediaMuxer}.
 */
public class MuxerWrapper {

    public final MediaMuxer muxer;

    public final MuxerCallback listener;

    public final BoundedQueue pendingWrites = new BoundedQueue(2);

    public Integer audioTrack;

    public Integer videoTrack;

    public boolean started;

    public boolean audioEndOfStream;

    public boolean videoEndOfStream;

    public boolean hasAudio;

    public boolean hasVideo;

    public boolean stopped;

    public MuxerWrapper(
            MuxerCallback releaseSignal,
            OutputTarget target,
            boolean hasAudio,
            boolean hasVideo) {
        if (!hasAudio && !hasVideo) {
            throw new IllegalArgumentException();
        }
        // The extension must be mp4 because the muxer is always created with the MPEG-4 output
        // format.
        if (!target.getExtension().equals("mp4")) {
            throw new RuntimeException();
        }
        this.muxer = target.createMuxer(MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        this.listener = releaseSignal;
        this.hasAudio = hasAudio;
        this.hasVideo = hasVideo;
    }

    public void stop() {
        // stop() can be reached from maybeStop and from the release message; the flag makes any
        // second call a no-op, so listener.onEvent runs once.
        if (stopped) return;
        stopped = true;
        // A muxer that never started (a track's format never came) has nothing to stop.
        if (started) muxer.stop();
        muxer.release();
        listener.onEvent();
    }

    public final void maybeStop() {
        // Example: an audio-only output stops on the audio end of stream alone, since hasVideo is
        // false.
        if (!hasAudio || audioEndOfStream) {
            if (!hasVideo || videoEndOfStream) {
                stop();
            }
        }
    }

    public final void start() {
        if (started) return;
        if (hasAudio && audioTrack == null) return;
        if (hasVideo && videoTrack == null) return;
        muxer.start();
        started = true;
        while (pendingWrites.size() != 0) {
            ((MuxerCallback) pendingWrites.remove()).onEvent();
        }
    }
}
