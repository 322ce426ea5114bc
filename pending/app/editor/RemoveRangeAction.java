package app.editor;

import java.util.List;

import collections.RangeUtils;
import content.ItemHandle;
import core.Unit;
import functions.Callback1;
import intrinsics.Checks;
import app.util.LambdaBase;
import app.model.LongRange;
import viewmodel.PlayingOrderState;

/**
 * Removes one range of a video from the playing order, then redraws that video's range chips.
 */
public final class RemoveRangeAction extends LambdaBase implements Callback1 {
    public final PlayingOrderBottomSheet fragment;
    public final ItemHandle videoContent;

    public RemoveRangeAction(PlayingOrderBottomSheet playingOrderBottomSheet, ItemHandle videoContentHandle) {
        super(1);
        this.fragment = playingOrderBottomSheet;
        this.videoContent = videoContentHandle;
    }

    @Override
    public Object invoke(Object obj) {
        LongRange longRange = (LongRange) obj;
        Checks.checkParameterIsNotNull(longRange, "range");
        PlayingOrderState playingOrderState = this.fragment.playingOrderState;
        Checks.checkNotNull(playingOrderState);
        ItemHandle videoContent = this.videoContent;
        Checks.checkParameterIsNotNull(videoContent, "videoContent");
        Checks.checkParameterIsNotNull(longRange, "range");
        // Only this video's ranges are touched. remove() drops the first equal range, and if the
        // range is absent the list is stored back unchanged.
        List rangesFor = RangeUtils.rangesFor(playingOrderState.ranges, videoContent);
        rangesFor.remove(longRange);
        playingOrderState.setRanges(rangesFor);
        // Runs after setRanges so the chips reflect the stored list.
        this.fragment.updateRangeView(this.videoContent);
        return Unit.INSTANCE;
    }
}
