// Stand-in for ExoPlayer's Format (in the Mobile Ads SDK copy).
package app.ads;

import java.util.List;

public class TrackFormat {
    public final String id;
    public final String mimeType;
    public final int selectionFlags;
    public final String language;
    public final int accessibilityChannel;
    public final List<byte[]> initializationData;
    public final int pcmEncoding;
    public final int channelCount;

    public TrackFormat(TrackFormatBuilder builder) {
        this.id = builder.id;
        this.mimeType = builder.mimeType;
        this.selectionFlags = builder.selectionFlags;
        this.language = builder.language;
        this.accessibilityChannel = builder.accessibilityChannel;
        // ExoPlayer's Format stores an empty list for null initialization data, but this stub
        // keeps the null.
        this.initializationData = builder.initializationData;
        this.pcmEncoding = builder.pcmEncoding;
        this.channelCount = builder.channelCount;
    }
}
