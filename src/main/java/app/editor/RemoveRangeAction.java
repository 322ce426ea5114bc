/*
 * Deletes one range from a video's range list. It looks up that video's list in the sheet's
 * PlayingOrderState, removes the range, writes the list back through updateRanges and redraws that
 * video's range view. The sheet must already hold a state, and the video must have a map entry, or
 * getValue throws.
 */
package app.editor;

import java.util.List;

import kotlin.collections.MapsKt;
import media.ItemHandle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.LongRange;
import app.gallery.viewmodel.PlayingOrderState;

public final class RemoveRangeAction extends Lambda implements Function1 {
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
        Intrinsics.checkParameterIsNotNull(longRange, "range");
        PlayingOrderState playingOrderState = this.fragment.playingOrderState;
        Intrinsics.checkNotNull(playingOrderState);
        ItemHandle videoContent = this.videoContent;
        Intrinsics.checkParameterIsNotNull(videoContent, "videoContent");
        List ranges = MapsKt.getValue(playingOrderState.getRangesByVideo(), videoContent);
        // remove uses equals, so only the first matching range goes; a range that is not in the
        // list leaves it unchanged.
        ranges.remove(longRange);
        playingOrderState.updateRanges(ranges);
        this.fragment.updateRangeView(this.videoContent);
        return Unit.INSTANCE;
    }
}
