/*
 * The queue is unbounded and thread-safe, so chunks can be given back on one thread and taken on
 * another.
 */
package queue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import audio.AudioChunk;

/**
 * Keeps the audio chunks that are free for use again.
 */
public abstract class AudioQueue {
    public final BlockingQueue<AudioChunk> items = new LinkedBlockingQueue<>();
}
