/*
 * Extends MediaDecoder so that, instead of rendering at once, each decoded buffer is recorded as a
 * Frame and queued in output.
 */
package app.decoder;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.view.Surface;

import app.libversion.Holder;

import codec.Frame;

import media.decoder.MediaDecoder;

/**
 * The video decoder: each decoded frame stays held by the codec and goes, as a Frame with its
 * time on the endless timeline, into the output queue. Whoever takes it from there hands it back
 * to the decoder's thread to be shown on the surface or dropped.
 */
public class Decoder extends MediaDecoder {
    public final Holder output;

    public Decoder(MediaFormat format, Surface surface, MediaExtractor extractor, Handler handler, Holder output) {
        super(format, surface, extractor, handler);
        this.output = output;
    }

    @Override
    public void renderOutputBuffer(int index, MediaCodec.BufferInfo bufferInfo, long timeOffsetUs) {
        // The Frame's time is the buffer's presentation time plus timeOffsetUs: for example, 40000
        // plus 5000000 gives 5040000. Index, offset and size pass through unchanged.
        output.putUnchecked(new Frame(index, bufferInfo.presentationTimeUs + timeOffsetUs, bufferInfo.offset, bufferInfo.size));
    }
}
