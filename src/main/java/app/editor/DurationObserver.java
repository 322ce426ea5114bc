/*
 * Pushes each new observed duration value to every RangeChipsView in the sheet's rangeViews map,
 * so all chip views share one duration.
 */
package app.editor;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import app.ratio.RangeChipsView;

public final class DurationObserver implements Observer {
    public final PlayingOrderBottomSheet fragment;

    public DurationObserver(PlayingOrderBottomSheet playingOrderBottomSheet) {
        this.fragment = playingOrderBottomSheet;
    }

    @Override
    public void onChanged(Object obj) {
        Long durationUs = (Long) obj;
        Intrinsics.checkExpressionValueIsNotNull(durationUs, "durationUs");
        for (RangeChipsView rangeView : this.fragment.rangeViews.values()) {
            rangeView.setDuration(durationUs);
        }
    }
}
