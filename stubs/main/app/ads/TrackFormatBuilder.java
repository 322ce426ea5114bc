// Stand-in for ExoPlayer's Format.Builder (in the Mobile Ads SDK copy).
package app.ads;

import java.util.List;

public class TrackFormatBuilder {
    public String id;
    public String mimeType;
    public int selectionFlags;
    public String language;
    public int accessibilityChannel = -1;
    public List<byte[]> initializationData;
    public int pcmEncoding = -1;
    public int channelCount = -1;
}
