/*
 * Chooses an encoder that can handle a given MediaFormat from the device's full codec list, then
 * creates it by name. Any failure leaves as the original throwable through sneakyThrow. This
 * covers the case where no encoder exists and the checked exceptions from codec creation.
 */
package app.media2;

import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import app.exception.CodecSetupException;

import kotlin.jvm.internal.Intrinsics;

public final class MediaCodecFactory {

    /**
     * ALL_CODECS lists every codec, not only the regular ones. The list is built once, when the
     * class loads.
     */
    public static final MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);

    public static final MediaCodec createEncoder(MediaFormat mediaFormat) {
        try {
            Intrinsics.checkNotNullParameter(mediaFormat, "mediaFormat");
            String encoderName = codecList.findEncoderForFormat(mediaFormat);
            // findEncoderForFormat returns null when no encoder supports the format, and that
            // becomes a CodecSetupException carrying the format.
            if (encoderName == null) {
                throw new CodecSetupException(mediaFormat);
            }
            // The returned codec is only created, not configured or started; those steps are left
            // to the caller.
            MediaCodec encoder = MediaCodec.createByCodecName(encoderName);
            Intrinsics.checkNotNullExpressionValue(encoder, "MediaCodec.createByCodecName(encoderName)");
            return encoder;
        } catch (Throwable thrown) {
            // Rethrows unchanged, so a CodecSetupException from above or an IOException from
            // createByCodecName reaches the caller unwrapped. The throw statement tells the
            // compiler the method cannot fall through here.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
