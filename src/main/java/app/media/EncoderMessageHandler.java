/*
 * Executes encoder commands on the encoder thread. Audio chunks and the audio end marker go to the
 * audio feeder, and the video end goes to the video codec. Release shuts down both sinks and then
 * the muxer.
 */
package app.media;

import android.os.Handler;
import android.os.Message;

import audio.AudioChunk;
import audio.BufferedAudioSink;

import render.EncoderBundle;

/**
 * Handles encoder messages on the encoder thread.
 */
public class EncoderMessageHandler implements Handler.Callback {

    public final MediaEncoderSink audioSink;

    public final MediaEncoderSink videoSink;

    public final MuxerWrapper muxer;

    public EncoderMessageHandler(
            MediaEncoderSink audioSink,
            MediaEncoderSink videoSink, MuxerWrapper muxer) {
        this.audioSink = audioSink;
        this.videoSink = videoSink;
        this.muxer = muxer;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case BufferedAudioSink.AUDIO_CHUNK: {
                // Next audio chunk.
                AudioChunk audioChunk = (AudioChunk) message.obj;
                audioSink.asyncQueue.checkThread();
                // A null chunk is refused because null in pendingBuffers is reserved as the
                // end-of-stream marker.
                if (audioSink.released || audioChunk == null) {
                    throw new RuntimeException();
                }
                AudioInputFeeder feeder = (AudioInputFeeder) audioSink.sink;
                // No chunk may follow the end marker, because feed() has already queued the
                // end-of-stream buffer.
                if (feeder.endOfStream) {
                    throw new RuntimeException();
                }
                feeder.pendingBuffers.items.add(audioChunk);
                feeder.feed();
                break;
            }
            case EncoderBundle.RELEASE_ENCODERS:
                // Release the encoders and stop the muxer.
                if (audioSink != null) {
                    audioSink.release();
                }
                videoSink.release();
                // Stopped after both codecs are released; MuxerWrapper.stop does nothing if the
                // muxer already stopped at end of stream.
                muxer.stop();
                break;
            case 3: {
                // End of the audio stream.
                audioSink.asyncQueue.checkThread();
                if (audioSink.released) {
                    throw new RuntimeException();
                }
                AudioInputFeeder feeder = (AudioInputFeeder) audioSink.sink;
                if (feeder.endOfStream) {
                    throw new RuntimeException();
                }
                // Queues the null end marker; feed() sends the end-of-stream flag once the marker
                // reaches the head and a free input buffer exists.
                feeder.pendingBuffers.items.add(null);
                feeder.feed();
                break;
            }
            case 4: {
                // End of the video stream.
                videoSink.asyncQueue.checkThread();
                if (videoSink.released) {
                    throw new RuntimeException();
                }
                // Surface input has no input buffers to flag, so the end of stream is signaled on
                // the codec itself.
                videoSink.codec.signalEndOfInputStream();
                break;
            }
            default:
                throw new RuntimeException();
        }
        return true;
    }
}
