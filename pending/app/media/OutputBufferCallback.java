package app.media;

import android.media.MediaCodec;

public final class OutputBufferCallback extends sd.h_2 implements rd.p_2 {

    public final BaseEncoder encoder;

    public OutputBufferCallback(BaseEncoder encoder) {
        super(2);
        this.encoder = encoder;
    }

    @Override
    public Object f(Object o, Object o2) {
        int bufferIndex = ((Number) o).intValue();
        MediaCodec.BufferInfo info = (MediaCodec.BufferInfo) o2;
        x.d_2.e(info, "bufferInfo");
        // Uses the same path as a deferred write, so output that arrives before the muxer starts
        // is queued inside drainOutput.
        BaseEncoder.drainOutput(
                encoder,
                bufferIndex,
                info);
        return jd.k_2.a;
    }
}
