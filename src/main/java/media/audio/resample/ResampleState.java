/*
 * Mutable state shared across resample calls: the next output second, plus the channel-mixing and
 * rate-conversion stages with their input buffers.
 */
package media.audio.resample;

import ads2.ValueHolder;

import audio.AudioBuffer;

public final class ResampleState {
  public long currentSecond;
  public ValueHolder channelsProcessor;
  public AudioBuffer channelsProcessorInputBuffer;
  public SampleRateConverter sampleRateProcessor;
  public AudioBuffer sampleRateProcessorInputBuffer;
}
