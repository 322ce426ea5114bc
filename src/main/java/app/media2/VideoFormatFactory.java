package app.media2;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import app.core.Dispatcher;

import app.model.Size2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Format of video.
 * <p>
 * video/avc = H.264/AVC.
 * */
public class VideoFormatFactory {

    /**
     * Bitrate scales with pixel area at 25 fps. For example, 1280x720 gives 1280*720*2*25*0.07 =
     * 3,225,600 bits per second. Frames come from a Surface, with one key frame per second.
     */
    public static MediaFormat createVideoFormat(Size2 size) {
        int width = size.width;
        int height = size.height;
        // Its target is the MediaFormat being filled and returned.
        Dispatcher dispatcher = new Dispatcher(19);
        Intrinsics.checkNotNullParameter("video/avc", "mimeType");
        ((android.media.MediaFormat)dispatcher.target).setString("mime", "video/avc");
        ((android.media.MediaFormat)dispatcher.target).setInteger("bitrate", (int) ((width * height * 2 * 25) * 0.07));
        ((android.media.MediaFormat)dispatcher.target).setInteger("width", width);
        ((android.media.MediaFormat)dispatcher.target).setInteger("height", height);
        ((android.media.MediaFormat)dispatcher.target).setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        ((android.media.MediaFormat)dispatcher.target).setInteger("frame-rate", 25);
        ((android.media.MediaFormat)dispatcher.target).setInteger("i-frame-interval", 1);
        return ((MediaFormat)dispatcher.target);
    }
}
