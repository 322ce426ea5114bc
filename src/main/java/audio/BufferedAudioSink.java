/*
 * Delivers each mixed chunk to the encoder, whose job it is to give the chunk back, or else to an
 * AudioTrack. In the AudioTrack case the write and the return to the pool both run on
 * trackHandler's thread. The chunk is therefore reused only after the track has taken its samples.
 */
package audio;

import android.media.AudioTrack;
import android.os.Handler;

import capture.EncoderSender;

/**
 * Sends each chunk to the audio encoder (message 1, given back by the encoder once queued) or,
 * without an encoder, plays it on an AudioTrack, written on trackHandler's thread.
 */
public class BufferedAudioSink extends AudioSink {
    public static final int AUDIO_CHUNK = 1;

    public final EncoderSender encoder;
    public final AudioTrack track;
    public final Handler trackHandler;

    public BufferedAudioSink(EncoderSender encoder, AudioTrack track, Handler trackHandler) {
        this.encoder = encoder;
        this.track = track;
        this.trackHandler = trackHandler;
    }

    @Override
    public void write(AudioChunk chunk) {
        if (encoder != null) {
            encoder.send(AUDIO_CHUNK, chunk);
            return;
        }
        trackHandler.post(() -> {
            track.write(chunk.samples, 0, chunk.samplesCount);
            items.add(chunk);
        });
    }

    @Override
    public void run() {
        if (track != null) {
            trackHandler.post(() -> {
                track.pause();
                // flush drops only the data not yet played and acts on a paused track, hence the
                // pause first and the play afterwards to resume.
                track.flush();
                track.play();
            });
        }
    }
}
