/*
 * Takes back each released audio chunk by appending it to the items of the first AudioQueue in the
 * array; this class uses no other queue.
 */
package app.media;

import audio.AudioChunk;

import callback.BufferReleaseFunction;

import queue.AudioQueue;

/**
 * Hands released audio chunks to the first queue.
 */
public final class AudioQueueSink implements BufferReleaseFunction<AudioChunk> {

    public final AudioQueue[] queues;

    public AudioQueueSink(AudioQueue[] queues) {
        this.queues = queues;
    }

    @Override
    public final void release(AudioChunk audioChunk) {
        queues[0].items.add(audioChunk);
    }
}
