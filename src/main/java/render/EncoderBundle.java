/*
 * Bundles what an export needs to feed and end its encoders. release posts one message and then
 * stops the thread.
 */
package render;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import audio.AudioSink;

import lists.ItemList;

/**
 * Ties an export's encoders together: the video encoder's input Surface, the audio sink, the
 * encoder thread, and the ItemList holding that thread's Handler.
 */
public class EncoderBundle {
    /**
     * The what code the encoder thread's handler treats as the release command.
     */
    public static final int RELEASE_ENCODERS = 2;

    public final Surface inputSurface;
    public final AudioSink audioSink;
    public final HandlerThread encoderThread;
    /**
     * Its handler field is cast to Handler when used.
     */
    public final ItemList encoderHandler;

    public EncoderBundle(Surface inputSurface, AudioSink audioSink, HandlerThread encoderThread, ItemList encoderHandler) {
        this.inputSurface = inputSurface;
        this.audioSink = audioSink;
        this.encoderThread = encoderThread;
        this.encoderHandler = encoderHandler;
    }

    /** Releases the encoders and the muxer on the encoder thread, which then ends. */
    public void release() {
        ((Handler) encoderHandler.handler).sendEmptyMessage(RELEASE_ENCODERS);
        // quitSafely lets messages already queued, including the RELEASE_ENCODERS just sent, run
        // before the looper ends. quit would drop that message.
        encoderThread.quitSafely();
    }
}
