/*
 * Wraps ItemList's duration for callers that hold only params, recomputing it on every call.
 */
package timing;

import params.Params;

import timeline.ItemList;

/**
 * The length of a collage's export in microseconds: as far as its videos' playing ranges reach, 0
 * when it holds photos only.
 */
public final class DurationCalculator {
    private final Params params;

    public DurationCalculator(Params params) {
        this.params = params;
    }

    public long duration() {
        // Same computation as CollageTimeline, with nothing cached.
        return new ItemList(params).getDuration();
    }
}
