/*
 * Unpacks the codec's output buffer index and BufferInfo from the generic callback arguments and
 * hands them to BaseEncoder.drainOutput for this encoder.
 */
package app.media;

import android.media.MediaCodec;

public final class OutputBufferCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public final BaseEncoder encoder;

    public OutputBufferCallback(BaseEncoder encoder) {
        super(2);
        this.encoder = encoder;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // The index arrives boxed, so it is read through Number.
        int bufferIndex = ((Number) o).intValue();
        MediaCodec.BufferInfo info = (MediaCodec.BufferInfo) o2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "bufferInfo");
        BaseEncoder.drainOutput(
                encoder,
                bufferIndex,
                info);
        return kotlin.Unit.INSTANCE;
    }
}
