/*
 * Generic over the buffer type, so one interface serves any kind of buffer.
 */
package callback;

/**
 * Takes back a buffer its user is done with.
 */
public interface BufferReleaseFunction<T> {
    void release(T buffer);
}
