/*
 * Reads the map from EncodableSizes.getEncodableSizes() and checks its ratio count and the sizes
 * listed for four ratios. The sizes follow the encoder's 1920-pixel side limit, in ascending
 * order.
 */
package videocodec;

import static org.junit.Assert.assertEquals;

import app.model.AspectRatio;
import app.model.Size2;

import host.media.MediaDevice;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodableSizesTest {
    @Test
    public void exportSizesPerRatioFollowTheEncodersLimits() {
        // The stand-in H.264 encoder takes sides up to 1920 pixels.
        Map<AspectRatio, List<Size2>> sizes = EncodableSizes.getEncodableSizes();

        // One entry per ratio: 17, matching the number of ratio buttons in the ratio list layout.
        assertEquals(17, sizes.size());
        assertEquals(Arrays.asList(new Size2(480, 480), new Size2(720, 720), new Size2(1080, 1080), new Size2(1440, 1440)),
                sizes.get(new AspectRatio(1, 1)));
        // 480 * 16 / 9 = 853.3 appears as width 854. The next step, height 1440, would need width
        // 2560 and is absent because it exceeds 1920.
        assertEquals(Arrays.asList(new Size2(854, 480), new Size2(1280, 720), new Size2(1920, 1080)),
                sizes.get(new AspectRatio(16, 9)));
        assertEquals(Arrays.asList(new Size2(480, 854), new Size2(720, 1280), new Size2(1080, 1920)),
                sizes.get(new AspectRatio(9, 16)));
        // Only height 480 fits at 3:1: height 720 would need width 2160, over the 1920 limit.
        assertEquals(Arrays.asList(new Size2(1440, 480)), sizes.get(new AspectRatio(3, 1)));
    }
}
