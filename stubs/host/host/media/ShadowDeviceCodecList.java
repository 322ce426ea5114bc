/*
 * Puts MediaDevice's codec infos at the lowest indexes and shifts Robolectric's own infos to
 * follow them.
 */
package host.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * Stands in for the device's codec list under Robolectric: Robolectric's shadow, which also always
 * lists the device's codecs (MediaDevice), before any a test adds.
 */
@Implements(MediaCodecList.class)
public class ShadowDeviceCodecList extends ShadowMediaCodecList {
    @Implementation
    protected static int native_getCodecCount() {
        return MediaDevice.codecInfos().size() + ShadowMediaCodecList.native_getCodecCount();
    }

    @Implementation
    protected static MediaCodecInfo getNewCodecInfoAt(int index) {
        List<MediaCodecInfo> device = MediaDevice.codecInfos();
        return index < device.size() ? device.get(index) : ShadowMediaCodecList.getNewCodecInfoAt(index - device.size());
    }
}
