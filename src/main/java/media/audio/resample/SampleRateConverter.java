/*
 * Pairs a sample buffer with a resampler; the rate constructor sizes the buffer to one second of
 * stereo input, rate × 2 samples, e.g. 96000 at 48000 Hz. Both fields are Object so the second
 * constructor can store its other kinds in them.
 */
package media.audio.resample;

import app.video.gesture.Transform;

import android.graphics.Matrix;

import audio.AudioBuffer;

import com.dalnono.videocollage.media.audio.decoder.Resampler;

// The same two fields also carry a transform together with its matrix.
public class SampleRateConverter {
  public SampleRateConverter(int inputSampleRate, int outputSampleRate) {
    this.buffer = new AudioBuffer(inputSampleRate * 2);
    this.resampler = new Resampler(inputSampleRate, outputSampleRate);
  }

  public SampleRateConverter(Transform transform) {
    this.resampler = new Matrix();
    this.buffer = transform;
  }

  public final Object buffer;

  public Object resampler;
}
