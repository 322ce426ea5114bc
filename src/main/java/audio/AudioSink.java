/*
 * Pools chunks. obtain reuses one from items and allocates only when poll gives null, and
 * subclasses put written chunks back into items. run does nothing here; onReleased forwards to it,
 * so a subclass that overrides run handles both seek and release.
 */
package audio;

import listeners.ReleaseListener;

import pending.PendingSeek;

import queue.AudioQueue;

/**
 * Where the mixed sound goes, in 100 ms stereo chunks at 44100 Hz (8820 samples). A chunk to fill
 * comes from obtain(); a written chunk comes back through items once used. After a seek (run,
 * onReleased) sound still waiting is dropped.
 */
public abstract class AudioSink extends AudioQueue implements PendingSeek, ReleaseListener {
    public AudioChunk obtain() {
        AudioChunk chunk = items.poll();
        return chunk != null ? chunk : new AudioChunk(8820);
    }

    public abstract void write(AudioChunk chunk);

    @Override
    public void run() {
    }

    @Override
    public void onReleased() {
        run();
    }
}
