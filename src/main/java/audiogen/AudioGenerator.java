/*
 * Hands out one decoder's buffers by timestamp. read looks first at input.front, a buffer held
 * back by an earlier call, and otherwise waits on input.target. Older buffers go back to the
 * decoder through sink as BUFFER_USED, an exact match is returned, and a later one is kept in
 * front for a later read. The caller owns a returned buffer until it passes it to recycle.
 */
package audiogen;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.widget.ReaderOrHighlights;

import app.audio.AudioSinkHandler;

import audio.AudioBuffer;

import handlers.DecoderHandler;

/**
 * One item's sound: the decoder fills input with 100 ms buffers in time order, and sink reaches
 * the decoder's thread, where a buffer is given back (message 11) once used. Building it starts
 * the decoder.
 */
public class AudioGenerator {
    public static final int BUFFER_USED = 11;

    public final ReaderOrHighlights input;
    public final AudioSinkHandler sink;

    public AudioGenerator(ReaderOrHighlights input, AudioSinkHandler sink) {
        this.input = input;
        this.sink = sink;
        sink.sendMessage(DecoderHandler.START, null);
    }

    /**
     * The buffer that starts at timeUs, waiting up to timeoutMs for it, or null when it does not
     * come. Buffers before it are given back; a later one stays in front for its time.
     */
    public AudioBuffer read(long timeUs, long timeoutMs) {
        // A single deadline for the whole call, so skipping old buffers does not lengthen the
        // wait.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            AudioBuffer buffer = (AudioBuffer) input.front;
            if (buffer == null) {
                try {
                    buffer = (AudioBuffer) ((BlockingQueue) input.target).poll(
                            Math.max(0, deadline - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                if (buffer == null) {
                    return null;
                }
            }
            input.front = null;
            if (buffer.timeUs == timeUs) {
                return buffer;
            }
            if (buffer.timeUs > timeUs) {
                input.front = buffer;
                return null;
            }
            recycle(buffer);
        }
    }

    /** Gives a used buffer back to the decoder. */
    public void recycle(AudioBuffer buffer) {
        sink.sendMessage(BUFFER_USED, buffer);
    }
}
