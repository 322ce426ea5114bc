/*
 * Copies 16-bit PCM chunks into a MediaCodec's input buffers by matching two queues: free buffer
 * indices and pending chunks. feed() fills buffers while both queues hold entries, so callers run
 * it after adding to either one. offset keeps the position in the head chunk, which lets one chunk
 * span several buffers, and a queued null ends the stream.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

import audio.AudioChunk;

import callback.BufferReleaseFunction;

import collection.BoundedQueue;

import java.nio.ShortBuffer;

/**
 * A helper to asynchronously feed audio input buffers to codecs.
 */
public class AudioInputFeeder {

    public final MediaCodec codec;

    public final BufferReleaseFunction<AudioChunk> releaseFunction;

    /**
     * Indices of input buffers handed out by the codec.
     */
    public final BoundedQueue freeInputBuffers = new BoundedQueue(2);

    /**
     * Chunks waiting to be queued; a null entry marks the end of the stream.
     */
    public final BoundedQueue pendingBuffers = new BoundedQueue(2);

    public final int channelCount;
    /**
     * For tracking progress through the incoming PCM input data.
     */
    public int offset;

    public boolean endOfStream;

    public AudioInputFeeder(MediaCodec codec, BufferReleaseFunction<AudioChunk> releaseFunction) {
        this.codec = codec;
        this.releaseFunction = releaseFunction;
        channelCount = codec.getInputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT);
    }

    public final void feed() {
        while (pendingBuffers.size() != 0) {
            // Returns with chunks still queued; the next input-buffer callback adds an index and
            // calls feed() again.
            if (freeInputBuffers.size() == 0) return;
            AudioChunk chunk = (AudioChunk) pendingBuffers.peek();
            if (chunk == null) {
                endOfStream = true;
                // The null marker must be the last entry; anything queued after it throws.
                if (pendingBuffers.remove() != null || pendingBuffers.size() != 0) {
                    throw new RuntimeException();
                }
                // Every spare buffer but one is queued empty with no flags, and the last one
                // carries the end-of-stream flag.
                while (freeInputBuffers.size() > 1) {
                    int inputIndex = (Integer) freeInputBuffers.remove();
                    codec.queueInputBuffer(
                            inputIndex,
                            0, 0, 0, 0);
                }
                int inputIndex = (Integer) freeInputBuffers.remove();
                codec.queueInputBuffer(
                        inputIndex,
                        0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                continue;
            }

            int inputIndex = (Integer) freeInputBuffers.remove();
            ShortBuffer inputBuffer = codec.getInputBuffer(
                    inputIndex
            ).asShortBuffer();
            // Rounding down to a multiple of channelCount keeps whole frames. Example: with 1001
            // shorts free and 2 channels, the first bound is 1000; with 2048 samples and offset
            // 1500, only 548 remain, so batchSize is 548.
            int batchSize = Math.min(
                    (inputBuffer.remaining() / channelCount) * channelCount,
                    chunk.samplesCount - this.offset
            );
            inputBuffer.put(chunk.samples, this.offset, batchSize);
            // The timestamp advances with the position inside the chunk: offset 512 of 2048
            // samples adds 25000 to chunk.timeUs.
            long timeUs = chunk.timeUs + (100000 * this.offset / chunk.samplesCount);
            this.offset += batchSize;
            codec.queueInputBuffer(
                    inputIndex, 0, batchSize * 2, timeUs, 0
            );
            AudioChunk current = (AudioChunk) pendingBuffers.peek();
            int newOffset = this.offset;
            int length = current.samplesCount;
            if (newOffset > length) throw new RuntimeException();
            // Only a fully consumed chunk is removed and handed to releaseFunction; offset
            // restarts at zero for the next chunk.
            if (newOffset == length) {
                pendingBuffers.remove();
                releaseFunction.release(current);
                this.offset = 0;
            }
        }
    }
}
