/*
 * Finds which frame sizes the device can encode by creating, configuring and starting a real
 * encoder for each probed size. The candidates are four resolutions and two ratio lists, landscape
 * and portrait, each ordered from nearest square to most elongated. findSupportedRatios spends a
 * few isCodecSupported probes per list to decide how long a leading run of that list to keep.
 */
package videocodec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.media2.MediaCodecFactory;
import app.media2.VideoFormatFactory;
import app.model.AspectRatio;
import app.model.Size2;

import app.exception.CodecSetupException;

import kotlin.collections.CollectionsKt;

public final class CodecSupport {
    public static final List<Integer> resolutions = CollectionsKt.listOf(new Integer[]{480, 720, 1080, 1440});
    public static final AspectRatio square = new AspectRatio(1, 1);
    public static final List<AspectRatio> landscapeRatios = CollectionsKt.listOf(new AspectRatio[]{new AspectRatio(5, 4), new AspectRatio(4, 3),
            new AspectRatio(7, 5), new AspectRatio(3, 2), new AspectRatio(5, 3), new AspectRatio(16, 9),
            new AspectRatio(2, 1), new AspectRatio(3, 1)});
    public static final List<AspectRatio> portraitRatios = CollectionsKt.listOf(new AspectRatio[]{new AspectRatio(4, 5), new AspectRatio(3, 4),
            new AspectRatio(5, 7), new AspectRatio(2, 3), new AspectRatio(3, 5), new AspectRatio(9, 16),
            new AspectRatio(1, 2), new AspectRatio(1, 3)});

    /**
     * Gives the empty set when square fails. Otherwise it probes indices 6, 4, 2, 0 until one
     * passes, then probes the next index and keeps the list through that one or stops before it,
     * plus square. Ratios ahead of the passing probe count as supported without probing. For
     * example, if 2:1 at 6 fails, 5:3 at 4 passes and 16:9 at 5 passes, it returns the first six
     * ratios and square. The list needs at least eight entries, since index 7 can be read.
     */
    public static final Set findSupportedRatios(int resolution, List ratios) {
        if (isCodecSupported(resolution, square)) {
            // Probe the ratios at these indices and stop at the first supported one
            Iterator iterator = CollectionsKt.listOf(new Integer[]{6, 4, 2, 0}).iterator();

            int index;
            do {
                if (!iterator.hasNext()) {
                    return kotlin.collections.SetsKt.setOf(square);
                }

                index = ((Number) iterator.next()).intValue();
            } while (!isCodecSupported(resolution, (AspectRatio) ratios.get(index)));

            if (isCodecSupported(resolution, (AspectRatio) ratios.get(index + 1))) {
                index += 2;
            } else {
                ++index;
            }

            return CollectionsKt.toSet(CollectionsKt.plus(CollectionsKt.take(ratios, index), square));
        }

        return kotlin.collections.SetsKt.emptySet();
    }

    /**
     * Returns true only if configure, start, stop and release all succeed. CodecSetupException and
     * CodecException give false, and other exceptions reach the caller.
     */
    public static final boolean isCodecSupported(int resolution, AspectRatio ratio) {
        MediaFormat format = VideoFormatFactory.createVideoFormat(Size2.fromResolution(resolution, ratio));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "mediaFormat");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(format, "mediaFormat");
        boolean supported = false;
        MediaCodec codec = null;

        try {
            codec = MediaCodecFactory.createEncoder(format);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            codec.stop();
            codec.release();
            supported = true;
        } catch (CodecSetupException | MediaCodec.CodecException codecException) {
            // An encoder made for a refused probe is let go.
            if (codec != null) {
                codec.release();
            }
        }

        return supported;
    }
}
