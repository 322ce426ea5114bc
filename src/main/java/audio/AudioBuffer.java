/*
 * A fixed-capacity sample array that is filled from the front, with a count of the samples in use
 * and a start time.
 */
package audio;

/**
 * 16-bit PCM samples (interleaved when there are several channels); samplesCount of them are in
 * use, and timeUs stamps the first.
 */
public class AudioBuffer {
    public final short[] samples;
    public int samplesCount;
    public long timeUs;

    public AudioBuffer(int capacity) {
        samples = new short[capacity];
    }

    /**
     * Copies count samples of source, from start on, after the ones in use, and counts them in.
     */
    public void append(AudioBuffer source, int start, int count) {
        // The caller must keep samplesCount + count within the capacity; otherwise arraycopy
        // throws and samplesCount stays as it was.
        System.arraycopy(source.samples, start, samples, samplesCount, count);
        samplesCount += count;
    }

    public boolean isNotEmpty() {
        return samplesCount != 0;
    }
}
