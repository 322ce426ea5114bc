// Stand-in for ExoPlayer's Util.getPcmFrameSize (in the Mobile Ads SDK copy).
package app.ads;

import android.media.AudioFormat;

public class PcmUtil {
    /** Bytes in one frame of the encoding: one sample for each channel. */
    public static int frameSize(int pcmEncoding, int channelCount) {
        switch (pcmEncoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                return channelCount;
            case AudioFormat.ENCODING_PCM_16BIT:
                return channelCount * 2;
            case AudioFormat.ENCODING_PCM_24BIT_PACKED:
                return channelCount * 3;
            case AudioFormat.ENCODING_PCM_32BIT:
            case AudioFormat.ENCODING_PCM_FLOAT:
                return channelCount * 4;
            default:
                throw new IllegalArgumentException("Unsupported PCM encoding: " + pcmEncoding);
        }
    }
}
