package app.editor;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.ratio.RangeChipsView;

/**
 * Pushes each new duration to every range chip view currently held by the sheet.
 */
public final class DurationObserver implements Observer {
    public final PlayingOrderBottomSheet fragment;

    public DurationObserver(PlayingOrderBottomSheet playingOrderBottomSheet) {
        this.fragment = playingOrderBottomSheet;
    }

    @Override
    public void onChanged(Object obj) {
        Long durationUs = (Long) obj;
        PlayingOrderBottomSheet playingOrderBottomSheet = this.fragment;
        // A null duration fails this check rather than being skipped.
        Intrinsics.checkExpressionValueIsNotNull(durationUs, "durationUs");
        long longValue = durationUs.longValue();
        for (RangeChipsView rangeView : playingOrderBottomSheet.rangeViews.values()) {
            rangeView.setDuration(longValue);
        }
    }
}
