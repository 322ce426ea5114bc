package app.media;

import callback.MuxerCallback;

import session.EncoderThreadRef;

import video.EncoderThread;

/**
 * Notifies whoever waits on the encoder thread's monitor.
 */
public final class ReleaseSignal implements MuxerCallback {

    public final EncoderThreadRef owner;

    public ReleaseSignal(EncoderThreadRef owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent() {
        EncoderThread thread = (EncoderThread) owner.encoderThread;
        // notify() needs the thread's monitor, hence the synchronized block. It wakes one thread
        // waiting on it.
        synchronized (thread) {
            thread.notify();
        }
    }
}
