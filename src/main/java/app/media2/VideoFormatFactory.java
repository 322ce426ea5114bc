/*
 * Builds an encoder MediaFormat for a given frame size. It sets 25 fps, a key frame every second,
 * input from a Surface, and a bit rate that grows with the pixel count.
 */
package app.media2;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import app.core.Dispatcher;

import app.model.Size2;


/**
 * Format of video.
 * <p>
 * video/avc = H.264/AVC.
 * */
public class VideoFormatFactory {

    public static MediaFormat createVideoFormat(Size2 size) {
        int width = size.width;
        int height = size.height;
        // Every setter below writes into the MediaFormat held as this holder's target. The bit
        // rate is width × height × 2 × 25 × 0.07, truncated to int. For 1280×720 that gives 921600
        // × 50 = 46080000, times 0.07 = 3225600 bits per second.
        Dispatcher formatHolder = new Dispatcher(19);
        ((MediaFormat) formatHolder.target).setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ((MediaFormat) formatHolder.target).setInteger(MediaFormat.KEY_BIT_RATE, (int) ((width * height * 2 * 25) * 0.07));
        ((MediaFormat) formatHolder.target).setInteger(MediaFormat.KEY_WIDTH, width);
        ((MediaFormat) formatHolder.target).setInteger(MediaFormat.KEY_HEIGHT, height);
        ((MediaFormat) formatHolder.target).setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        ((MediaFormat) formatHolder.target).setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        ((MediaFormat) formatHolder.target).setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        // The 1 set for KEY_I_FRAME_INTERVAL is in seconds, so at 25 fps a key frame comes about
        // every 25 frames.
        return ((MediaFormat)formatHolder.target);
    }
}
