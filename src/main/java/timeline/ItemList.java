/*
 * Gathers a collage's ItemHandle contents and computes the furthest end among their playing
 * ranges.
 */
package timeline;

import java.util.ArrayList;
import java.util.List;

import app.model.LayoutTriangle;

import media.ItemHandle;
import media.MediaContent;

import params.Params;

/**
 * The videos of a collage, those in its cells then the camera video, with the collage's duration.
 */
public final class ItemList {
    public final Params params;

    public ItemList(Params params) {
        this.params = params;
    }

    /**
     * Returns a new list each call; cell order comes first and the camera content always last.
     */
    public List<ItemHandle> getItems() {
        List<ItemHandle> items = new ArrayList<>();
        // A null layout contributes no items rather than failing.
        if (params.layout != null) {
            for (LayoutTriangle slot : params.layout.slots) {
                MediaContent content = slot.content;
                // Contents of any other type are skipped, so they never affect the duration.
                if (content instanceof ItemHandle) {
                    items.add((ItemHandle) content);
                }
            }
        }
        if (params.cameraContent != null) {
            items.add(params.cameraContent);
        }
        return items;
    }

    /** The end of the last playing range of any video, in microseconds. */
    public long getDuration() {
        // Stays 0 when there are no items or no ranges.
        long duration = 0;
        for (ItemHandle item : getItems()) {
            long[] ranges = item.playingVideoDurations.getDurations();
            // Ranges are start, end pairs, so odd indices are ends; {0, 2_000_000, 5_000_000,
            // 6_000_000} gives max(2_000_000, 6_000_000) = 6_000_000. Taking the max means pair
            // order does not matter.
            for (int i = 1; i < ranges.length; i += 2) {
                duration = Math.max(duration, ranges[i]);
            }
        }
        return duration;
    }
}
