// Stand-in for ExoPlayer's FlacStreamMetadata in the copy: the fields a frame header is checked against.
package common;

public class StreamMetadata {
    public final int sampleRate;
    public final int sampleRateKey;
    public final int channelCount;
    public final int bitsPerSampleKey;
    public final int maxBlockSize;

    public StreamMetadata(int sampleRate, int sampleRateKey, int channelCount, int bitsPerSampleKey, int maxBlockSize) {
        this.sampleRate = sampleRate;
        this.sampleRateKey = sampleRateKey;
        this.channelCount = channelCount;
        this.bitsPerSampleKey = bitsPerSampleKey;
        this.maxBlockSize = maxBlockSize;
    }
}
