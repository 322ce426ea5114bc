/*
 * Acts as the listener that MuxerWrapper.stop invokes; it locks the encoder thread object, and
 * notify() wakes one thread waiting on that monitor.
 */
package app.media;

import callback.MuxerCallback;

import session.EncoderThreadRef;

import video.EncoderThread;

/**
 * Notifies whoever waits on the encoder thread's monitor.
 */
public final class ReleaseSignal implements MuxerCallback {

    public final EncoderThreadRef registrar;

    public ReleaseSignal(EncoderThreadRef registrar) {
        this.registrar = registrar;
    }

    @Override
    public final void onEvent() {
        // The cast assumes registrar holds an EncoderThread.
        EncoderThread thread = (EncoderThread) registrar.encoderThread;
        synchronized (thread) {
            thread.notify();
        }
    }
}
