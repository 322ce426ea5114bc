/*
 * Both constructors only set value and size, and the outer pool and its inner free stack share
 * this one class. Every buffer is allocated up front.
 */
package pool;

import audio.AudioBuffer;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A fixed set of 100 ms stereo buffers at 44100 Hz (8820 samples). The pool built with a count
 * holds, in value, the stack of free buffers: another BufferPool whose value is the array and
 * whose size is how many of it are free. Its own size is the samples per buffer.
 */
public class BufferPool {
    public Object value;
    public int size;

    public BufferPool(int count, DefaultConstructorMarker marker) {
        AudioBuffer[] buffers = new AudioBuffer[count];
        for (int i = 0; i < count; i++) {
            buffers[i] = new AudioBuffer(8820);
        }
        // The inner stack starts full: its size equals the array length.
        this.value = new BufferPool(buffers);
        // Example: with count 4, the inner stack holds four buffers and has size 4, and this pool
        // has size 8820, that is 44100 × 2 channels × 0.1 s.
        this.size = 8820;
    }

    public BufferPool(AudioBuffer[] buffers) {
        this.value = buffers;
        this.size = buffers.length;
    }
}
