/*
 * Exposes a collage's duration as a Timeline by delegating to ItemList.
 */
package timeline;

import params.Params;

/**
 * The timeline of a collage: as long as the videos' playing ranges reach.
 */
public final class CollageTimeline implements SeekableTimeline {
    public final Params params;

    public CollageTimeline(Params params) {
        this.params = params;
    }

    @Override
    public long getDuration() {
        // A fresh ItemList each call, so the result follows the current params with nothing
        // cached.
        return new ItemList(params).getDuration();
    }
}
