/*
 * Registers an encoder's output format as a muxer track when the codec reports it, then tries to
 * start the muxer. Each encoder may register once, and only before the muxer starts, before its
 * track ends, and only for a track the muxer expects; anything else throws.
 */
package app.media;

import android.media.MediaFormat;

public final class FormatCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final BaseEncoder encoder;

    public FormatCallback(BaseEncoder encoder) {
        super(1);
        this.encoder = encoder;
    }

    @Override
    public Object invoke(Object o) {
        MediaFormat format = (MediaFormat) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "mediaFormat");
        MuxerWrapper wrapper = encoder.muxer;
        switch (encoder.trackType) {
            case 1:
                if (wrapper.audioTrack != null) {
                    throw new RuntimeException();
                }
                if (wrapper.started ||
                        wrapper.audioEndOfStream ||
                        !wrapper.hasAudio) {
                    throw new RuntimeException();
                }
                wrapper.audioTrack = wrapper.muxer.addTrack(format);
                // start() waits until every expected track has an index: with both audio and
                // video, the first format only records its track and the second starts the muxer.
                wrapper.start();
                break;
            case 2:
                if (wrapper.videoTrack != null) {
                    throw new RuntimeException();
                }
                if (wrapper.started ||
                        wrapper.videoEndOfStream ||
                        !wrapper.hasVideo) {
                    throw new RuntimeException();
                }
                wrapper.videoTrack = wrapper.muxer.addTrack(format);
                wrapper.start();
                break;
            default:
                throw new RuntimeException();
        }
        return kotlin.Unit.INSTANCE;
    }
}
