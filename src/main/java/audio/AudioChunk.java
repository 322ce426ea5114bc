/*
 * A distinct type for the buffers that AudioSink hands out and takes back.
 */
package audio;

/**
 * An AudioBuffer on its way to the audio encoder.
 */
public class AudioChunk extends AudioBuffer {
    public AudioChunk(int capacity) {
        super(capacity);
    }
}
