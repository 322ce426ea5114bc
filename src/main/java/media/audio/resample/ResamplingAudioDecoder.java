/*
 * Decodes audio with MediaCodec and turns each decoder output into 16-bit stereo at 44100 Hz,
 * handed on in 100 ms pieces. onOutputFormatChanged must run first: it fixes the input rate and
 * channel count and builds the ResampleState buffers that resample uses. renderOutputBuffer passes
 * each output to processOutput when ten pooled buffers are free, else parks it in pendingQueue.
 * processOutput downmixes and collects samples until one second of input has gathered, then
 * resamples it into audioBuffer and splits that into ten timestamped parts for outputQueue. seek
 * rewinds to a whole second and drops collected and parked data.
 */
package media.audio.resample;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;

import com.dalnono.videocollage.media.audio.decoder.Resampler;

import util.Arithmetic;

import app.libversion.Holder;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.List;
import java.util.Objects;

import media.decoder.MediaDecoder;

import ads2.ValueHolder;

import audio.AudioBuffer;

import codec.Frame;

import threading.ThreadHandoff;

import pool.BufferPool;
import pool.FramePool;

import queue.PendingQueue;

public final class ResamplingAudioDecoder extends MediaDecoder {
  /**
   * Recycles Frame records for outputs parked in pendingQueue; seek hands them back.
   */
  public final FramePool bufferInfoPool;
  public final PendingQueue pendingQueue;
  /**
   * Holds one second of resampled output, 44100 Hz × 2 channels = 88200 samples; processOutput
   * empties it before each resample call.
   */
  public final AudioBuffer audioBuffer;
  public final ResampleState resampleState;
  public final BufferPool bufferPool;
  /**
   * Set by the first output format; later formats must match sampleRate and channelCount or
   * decoding fails.
   */
  public boolean configured;
  public int sampleRate;
  public int channelCount;
  /**
   * Receives the ten 100 ms parts of each resampled second.
   */
  public final Holder outputQueue;

  public ResamplingAudioDecoder(
      MediaFormat inputMediaFormat,
      MediaExtractor mediaExtractor,
      Handler handler,
      Holder outputQueue) {
    super(inputMediaFormat, null, mediaExtractor, handler);
    this.outputQueue = outputQueue;
    this.bufferInfoPool = new FramePool();
    this.pendingQueue = new PendingQueue(2);
    this.audioBuffer = new AudioBuffer(88200);
    this.resampleState = new ResampleState();
    this.bufferPool = new BufferPool(13, (kotlin.jvm.internal.DefaultConstructorMarker) null);
  }

  @Override
  public void renderOutputBuffer(int outputBufferIndex, MediaCodec.BufferInfo bufferInfo, long timeUs) {
    BufferPool freeBuffers = (BufferPool) bufferPool.value;
    // Ten is the number of parts one resampled second is split into, and processOutput throws if
    // the free pool empties midway.
    boolean enoughFreeBuffers = freeBuffers.size >= 10;

    // Output is only processed while enough free buffers exist to split it; otherwise it waits.
    if (enoughFreeBuffers) {
      processOutput(
          outputBufferIndex,
          bufferInfo.size,
          bufferInfo.offset);
      // The codec buffer can be returned right away because resample has already copied its
      // samples out.
      releaseOutput(outputBufferIndex, true);
    } else {
      // A parked frame keeps the codec buffer index, byte offset and size; seek releases each
      // parked buffer without processing it.
      Frame frame =
          this.bufferInfoPool
              .obtain(
                  outputBufferIndex,
                  0L,
                  bufferInfo.offset,
                  bufferInfo.size);
      ((List) pendingQueue.items).add(frame);
    }
  }

  @Override
  public void onOutputFormatChanged(MediaFormat outputFormat) {

    // KEY_PCM_ENCODING exists only from API 24; when it is absent the output is taken to be
    // 16-bit, which processOutput relies on by reading samples as shorts.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && outputFormat.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
      int encoding = outputFormat.getInteger(MediaFormat.KEY_PCM_ENCODING);

      if (encoding != AudioFormat.ENCODING_PCM_16BIT) {
        throw new RuntimeException();
      }
    }

    int newSampleRate = outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
    int newChannelNumber = outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

    // Only the first format builds the pipeline; a repeat with the same rate and channels is
    // accepted unchanged, while a different one throws, since the buffers are sized for the first.
    if (!configured) {
      configured = true;
      sampleRate = newSampleRate;
      channelCount = newChannelNumber;

      ResampleState state = this.resampleState;

      // The processor's value is read back in resample as the channel count that picks the downmix
      // case.
      state.channelsProcessor = new ValueHolder(newChannelNumber, 13);
      // Half a second of interleaved input, rate × channels / 2 samples, e.g. 48000 × 2 / 2 =
      // 48000; a decoder output larger than this fails the copy in resample.
      state.channelsProcessorInputBuffer =
          new AudioBuffer(((newSampleRate * newChannelNumber) * 1) / 2);
      // Converts to 44100 Hz; its buffer starts empty and collects one second of stereo input
      // before each conversion.
      state.sampleRateProcessor = new SampleRateConverter(newSampleRate, 44100);
      ((AudioBuffer) state.sampleRateProcessor.buffer).samplesCount = 0;
      // Holds the stereo form of one downmixed decoder output: rate samples, i.e. half a second of
      // stereo.
      state.sampleRateProcessorInputBuffer =
          new AudioBuffer(((newSampleRate * 2) * 1) / 2);

    } else if (newSampleRate != sampleRate || newChannelNumber != channelCount) {
      throw new RuntimeException();
    }
  }

  @Override
  public void seek(long us, ThreadHandoff seekConfirmationEvent) {
    // Rounds down to a whole second so output timestamps stay on second boundaries: 2,750,000 µs
    // becomes second 2 and a seek to 2,000,000 µs.
    long second = us / 1000000L;
    long seekTimeUs = second * 1000000L;
    super.seek(seekTimeUs, seekConfirmationEvent);
    ResampleState state = this.resampleState;

    // The next resampled second is stamped from this value.
    state.currentSecond = second;
    SampleRateConverter converter = state.sampleRateProcessor;

    // Drops partly collected input from before the seek so it is not mixed with audio from the new
    // position.
    if (converter != null) {
      ((AudioBuffer) converter.buffer).samplesCount = 0;
    }
    PendingQueue queue = this.pendingQueue;
    // Parked outputs belong to the old position, so each codec buffer is released unprocessed and
    // its Frame goes back to the free list with the used count lowered.
    while (queue.size() != 0) {
      Frame frame = (Frame) queue.poll();
      this.releaseOutput(frame.index, true);
      FramePool framePool = this.bufferInfoPool;
      framePool.usedCount = framePool.usedCount - 1;
      ((List) framePool.freeFrames).add(frame);
    }
  }

  public final void processOutput(int outputBufferIndex, int size, int offset) {
    MediaCodec codec = this.codec;
    Objects.requireNonNull(codec);
    ByteBuffer byteBuffer = codec.getOutputBuffer(outputBufferIndex);
    Objects.requireNonNull(byteBuffer);
    // The short view starts at the byte buffer's current position; the byte offset is halved to
    // index 16-bit samples, and size is halved likewise, e.g. 4096 bytes give 2048 samples.
    ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
    shortBuffer.position(offset / 2);
    AudioBuffer output = this.audioBuffer;
    // resample rejects a non-empty output buffer, so the previous second, already handed on, is
    // cleared first.
    output.samplesCount = 0;
    ResampleState state = this.resampleState;

    int sampleCount = size / 2;
    try {
      resample(state, shortBuffer, sampleCount, output);
    } catch (Exception e) {
      // Checked exceptions from resample are thrown as they are, without wrapping.
      throw rethrow(e);
    }

    // Splits one second of resampled audio into ten 100 ms buffers.
    if (this.audioBuffer.isNotEmpty()) {
      AudioBuffer audioBuffer = this.audioBuffer;
      BufferPool pool = this.bufferPool;

      // resample fills either nothing or the whole buffer, so any other count breaks the ten-way
      // split.
      if (audioBuffer.samplesCount != 88200) {
        throw new RuntimeException();
      }
      AudioBuffer[] parts = new AudioBuffer[10];
      // All ten buffers are taken from the top of the free stack before any copying; the count is
      // lowered before indexing, so buffers[size − 1] is used each time.
      for (int index = 0; index < 10; index++) {
        BufferPool freeBuffers = (BufferPool) pool.value;
        int count = freeBuffers.size;
        if (count == 0) {
          throw new RuntimeException();
        }
        AudioBuffer[] buffers = (AudioBuffer[]) freeBuffers.value;
        count--;
        freeBuffers.size = count;
        AudioBuffer part = buffers[count];
        part.samplesCount = 0;
        part.timeUs = 0L;
        parts[index] = part;
      }
      // Part i copies pool.size samples from offset i × pool.size and is stamped 100 ms after part
      // i − 1, e.g. a second starting at 3,000,000 µs gives 3,000,000, 3,100,000 … 3,900,000.
      for (int index = 0; index < 10; index++) {
        AudioBuffer part = parts[index];
        int partSize = pool.size;
        part.append(audioBuffer, index * partSize, partSize);
        parts[index].samplesCount = pool.size;
        parts[index].timeUs = (index * 100000L) + audioBuffer.timeUs;
      }
      // Parts are queued only after all ten are filled, in ascending time.
      for (int index = 0; index < 10; index++) {
        AudioBuffer part = parts[index];
        this.outputQueue.putUnchecked(part);
      }
    }
  }

  /**
   * Runs both stages on one decoder output: downmix into sampleRateProcessorInputBuffer, then
   * append to the converter's buffer. outputAudioBuffer receives 88200 samples only when that
   * buffer becomes full, and otherwise stays empty. Throws on empty input, a non-empty or wrongly
   * sized output, an unsupported channel count or a resampler failure.
   */
  private static final void resample(
      ResampleState state, ShortBuffer buffer, int sampleCount, AudioBuffer outputAudioBuffer)
      throws Exception {
    if (sampleCount == 0) {
      throw new Exception();
    }
    if (outputAudioBuffer.isNotEmpty()) {
      throw new Exception("outputAudioBuffer is not empty");
    }
    if (outputAudioBuffer.samples.length != 88200) {
      throw new Exception(
          "outputAudioBuffer.samples.size = " + outputAudioBuffer.samples.length);
    }

    AudioBuffer channelsInputBuffer = state.channelsProcessorInputBuffer;
    // Both stage buffers are reset on every call; only the converter's buffer carries samples
    // between calls.
    channelsInputBuffer.samplesCount = 0;

    AudioBuffer sampleRateInputBuffer = state.sampleRateProcessorInputBuffer;
    sampleRateInputBuffer.samplesCount = 0;

    // Copies the whole decoder output; more than this buffer's rate × channels / 2 capacity fails
    // here.
    buffer.get(channelsInputBuffer.samples, channelsInputBuffer.samplesCount, sampleCount);
    channelsInputBuffer.samplesCount = channelsInputBuffer.samplesCount + sampleCount;
    ValueHolder channelsProcessor = state.channelsProcessor;

    // Converts the interleaved input channels to interleaved stereo.
    int inputCount = channelsInputBuffer.samplesCount;
    int channels = channelsProcessor.value;
    // A partial frame would shift every later channel, so the count must be a whole number of
    // frames.
    if (inputCount % channels != 0) {
      throw new Exception();
    }
    short[] input = channelsInputBuffer.samples;
    short[] output = sampleRateInputBuffer.samples;
    int outputStart = sampleRateInputBuffer.samplesCount;
    switch (channels) {
      case 1:
        // Mono: each sample is written to both left and right, doubling the count.
        for (int sampleIndex = 0; sampleIndex < inputCount; sampleIndex++) {
          short channel1 = input[sampleIndex];
          int outputIndex = sampleIndex * 2 + outputStart;
          output[outputIndex + 1] = output[outputIndex] = channel1;
        }
        break;
      case 2:
        System.arraycopy(input, 0, output, outputStart, inputCount);
        break;
      // From three channels up, the first channel feeds only left and the second only right, and
      // the rest are averaged into one or both sides; e.g. 1000, -2000, 3000 give left (1000 +
      // 3000) / 2 = 2000 and right (-2000 + 3000) / 2 = 500.
      case 3:
        {
          int frameCount = inputCount / 3;
          for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
            int base = frameIndex * 3;
            short channel1 = input[base];
            short channel2 = input[base + 1];
            short channel3 = input[base + 2];
            int outputIndex = frameIndex * 2 + outputStart;
            // An int sum of at most five shorts cannot overflow, and an average of shorts always
            // fits back in a short.
            output[outputIndex] = (short) ((channel1 + channel3) / 2);
            output[outputIndex + 1] = (short) ((channel2 + channel3) / 2);
          }
          break;
        }
      case 4:
        {
          int frameCount = inputCount / 4;
          for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
            int base = frameIndex * 4;
            short channel1 = input[base];
            short channel2 = input[base + 1];
            short channel3 = input[base + 2];
            short channel4 = input[base + 3];
            int outputIndex = frameIndex * 2 + outputStart;
            output[outputIndex] = (short) ((channel1 + channel3) / 2);
            output[outputIndex + 1] = (short) ((channel2 + channel4) / 2);
          }
          break;
        }
      case 5:
        {
          int frameCount = inputCount / 5;
          for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
            int base = frameIndex * 5;
            short channel1 = input[base];
            short channel2 = input[base + 1];
            short channel3 = input[base + 2];
            short channel4 = input[base + 3];
            short channel5 = input[base + 4];
            int outputIndex = frameIndex * 2 + outputStart;
            // Float division followed by the int cast truncates toward zero, e.g. -7 / 3.0 = -2.33
            // becomes -2.
            output[outputIndex] = (short) (int) ((channel1 + channel3 + channel4) / 3.0F);
            output[outputIndex + 1] = (short) (int) ((channel2 + channel3 + channel5) / 3.0F);
          }
          break;
        }
      case 6:
        {
          int frameCount = inputCount / 6;
          for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
            int base = frameIndex * 6;
            short channel1 = input[base];
            short channel2 = input[base + 1];
            short channel3 = input[base + 2];
            short channel4 = input[base + 3];
            short channel5 = input[base + 4];
            short channel6 = input[base + 5];
            int outputIndex = frameIndex * 2 + outputStart;
            // Each side averages four channels, and the third and fourth are shared by both sides.
            output[outputIndex] =
                (short) (int) (Arithmetic.sum(channel1, channel3, channel4, channel5) / 4.0F);
            output[outputIndex + 1] =
                (short) (int) (Arithmetic.sum(channel2, channel3, channel4, channel6) / 4.0F);
          }
          break;
        }
      case 7:
        {
          int frameCount = inputCount / 7;
          for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
            int base = frameIndex * 7;
            short channel1 = input[base];
            short channel2 = input[base + 1];
            short channel3 = input[base + 2];
            short channel4 = input[base + 3];
            short channel5 = input[base + 4];
            short channel6 = input[base + 5];
            short channel7 = input[base + 6];
            int outputIndex = frameIndex * 2 + outputStart;
            // Five channels per side; the third, fourth and seventh go to both sides.
            output[outputIndex] =
                (short) (int) ((channel1 + channel3 + channel4 + channel5 + channel7) / 5.0F);
            output[outputIndex + 1] =
                (short) (int) ((channel2 + channel3 + channel4 + channel6 + channel7) / 5.0F);
          }
          break;
        }
      case 8:
        {
          int frameCount = inputCount / 8;
          for (int frameIndex = 0; frameIndex < frameCount; frameIndex++) {
            int base = frameIndex * 8;
            short channel1 = input[base];
            short channel2 = input[base + 1];
            short channel3 = input[base + 2];
            short channel4 = input[base + 3];
            short channel5 = input[base + 4];
            short channel6 = input[base + 5];
            short channel7 = input[base + 6];
            short channel8 = input[base + 7];
            int outputIndex = frameIndex * 2 + outputStart;
            // Integer division truncates the same way as the float division above; here the
            // seventh channel goes only left and the eighth only right.
            output[outputIndex] =
                (short) ((channel1 + channel3 + channel4 + channel5 + channel7) / 5);
            output[outputIndex + 1] =
                (short) ((channel2 + channel3 + channel4 + channel6 + channel8) / 5);
          }
          break;
        }
      default:
        // Any other channel count has no downmix and fails.
        throw new RuntimeException();
    }
    int outputCount = sampleRateInputBuffer.samplesCount;
    // Stereo count is frames × 2, e.g. 6000 samples of six-channel input are 1000 frames, giving
    // 2000 samples.
    sampleRateInputBuffer.samplesCount =
        channelsInputBuffer.samplesCount * 2 / channelsProcessor.value + outputCount;

    SampleRateConverter sampleRateProcessor = state.sampleRateProcessor;
    Objects.requireNonNull(sampleRateProcessor);
    AudioBuffer channelsProcessedBuffer = state.sampleRateProcessorInputBuffer;

    // The downmixed chunk must hold at least one sample and no more than one output second of
    // 88200.
    if (channelsProcessedBuffer.samplesCount == 0
        || channelsProcessedBuffer.samplesCount > 88200) {
      throw new IllegalArgumentException(
          "inputAudioBuffer.samplesCount = " + channelsProcessedBuffer.samplesCount);
    } else if (outputAudioBuffer.samplesCount != 0) {
      throw new Exception(
          "outputAudioBuffer.samplesCount = "
              + outputAudioBuffer.samplesCount
              + ", ");
    } else if (outputAudioBuffer.samples.length != 88200) {
      throw new Exception(
          "outputAudioBuffer.samples.size = " + outputAudioBuffer.samples.length);
    } else {
      AudioBuffer converterBuffer = (AudioBuffer) sampleRateProcessor.buffer;
      // Only what fits in the converter's one-second buffer is appended, and the rest waits until
      // after conversion; e.g. at 48000 Hz the buffer holds 96000, so with 95000 stored and a
      // 2048-sample chunk, 1000 are appended and 1048 remain.
      int samplesToBeCopiedCount = Math.min(
          channelsProcessedBuffer.samplesCount,
          converterBuffer.samples.length - converterBuffer.samplesCount);
      int remainingSamples = channelsProcessedBuffer.samplesCount - samplesToBeCopiedCount;
      ((AudioBuffer) sampleRateProcessor.buffer)
          .append(channelsProcessedBuffer, 0, samplesToBeCopiedCount);
      AudioBuffer temporaryBuffer = (AudioBuffer) sampleRateProcessor.buffer;

      if (temporaryBuffer.samplesCount > temporaryBuffer.samples.length) {
        throw new Exception();
      } else {
        // The resampler runs once the converter's buffer is full.
        if (temporaryBuffer.samplesCount == temporaryBuffer.samples.length) {
          Resampler resampler = (Resampler) sampleRateProcessor.resampler;
          short[] inBuffer = temporaryBuffer.samples;
          short[] outBuffer = outputAudioBuffer.samples;

          float[] resamplerInput = resampler.inputBuffer;

          if (resamplerInput.length != inBuffer.length) {
            throw new IllegalArgumentException();
          }
          int inputLength = resamplerInput.length;

          // Maps 16-bit samples linearly onto [-1, 1]: -32768 becomes -1 and 32767 becomes 1.
          for (int sampleIndex = 0; sampleIndex < inputLength; sampleIndex++) {
            resamplerInput[sampleIndex] =
                (float) (inBuffer[sampleIndex] - Short.MIN_VALUE) / 65535 * 2 - 1;
          }
          // A result of -1 fails at once and 0 fails below, after the output has been converted;
          // any other value lets conversion finish.
          int result = resampler.process(resampler.handle, resampler.inputBuffer, resampler.outputBuffer);

          if (result == -1) {
            throw new Exception();
          }
          float[] resamplerOutput = resampler.outputBuffer;

          // One full converter buffer must yield exactly one output second of 88200 samples.
          if (outBuffer.length != resamplerOutput.length) {
            throw new IllegalArgumentException();
          }
          int outputLength = outBuffer.length;

          // Adding 32768 instead of subtracting it differs by 65536, which the cast to short wraps
          // away: -1 gives 32768, which becomes -32768, and 1 gives 98303, which becomes 32767.
          for (int sampleIndex = 0; sampleIndex < outputLength; sampleIndex++) {
            outBuffer[sampleIndex] =
                (short) (int) ((resamplerOutput[sampleIndex] + 1) / 2 * 65535 - Short.MIN_VALUE);
          }

          if (result == 0) {
            throw new Exception();
          }
          // The output now counts as full; the converter buffer is emptied and refilled with the
          // samples that did not fit.
          outputAudioBuffer.samplesCount = outputAudioBuffer.samples.length;
          AudioBuffer refilledBuffer = (AudioBuffer) sampleRateProcessor.buffer;
          refilledBuffer.samplesCount = 0;
          refilledBuffer.append(channelsProcessedBuffer, samplesToBeCopiedCount, remainingSamples);
        } else if (remainingSamples != 0) {
          throw new Exception();
        }
        // Each produced second takes the next whole-second timestamp, starting from the second set
        // by seek, or 0 before any seek.
        if (outputAudioBuffer.isNotEmpty()) {
          outputAudioBuffer.timeUs = (state.currentSecond * 1000000L);
          state.currentSecond = state.currentSecond + 1;
        }
      }
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
