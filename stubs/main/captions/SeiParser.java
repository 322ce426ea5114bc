// Stand-in for ExoPlayer's CeaUtil.consume in the Mobile Ads SDK copy; no caption decoder is rebuilt, so the SEI payload is skipped.
package captions;

import app.ads.ByteReader;
import app.ads.TrackWriter;

public class SeiParser {
    public static void parse(long timeUs, ByteReader reader, TrackWriter[] outputs) {
        reader.skip(reader.bytesLeft());
    }
}
