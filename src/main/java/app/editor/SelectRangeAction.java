/*
 * Opens the range editor for an existing range of one video. It records on the sheet which video
 * and which range are being edited, then shows a RangeDialogFragment seeded with the range's start
 * and end and targeted back at the sheet.
 */
package app.editor;

import media.ItemHandle;
import kotlin.Pair;
import kotlin.Unit;
import app.dialog.RangeDialogFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.LongRange;
import util.BundleUtils;

public final class SelectRangeAction extends Lambda implements Function1 {
    public final PlayingOrderBottomSheet fragment;
    public final ItemHandle videoContent;

    public SelectRangeAction(PlayingOrderBottomSheet playingOrderBottomSheet, ItemHandle videoContentHandle) {
        super(1);
        this.fragment = playingOrderBottomSheet;
        this.videoContent = videoContentHandle;
    }

    @Override
    public Object invoke(Object obj) {
        LongRange longRange = (LongRange) obj;
        Intrinsics.checkParameterIsNotNull(longRange, "range");
        PlayingOrderBottomSheet playingOrderBottomSheet = this.fragment;
        // The dialog's arguments carry only start and end, so the video and the original range are
        // kept on the sheet here.
        playingOrderBottomSheet.editingContent = this.videoContent;
        playingOrderBottomSheet.editingRange = longRange;
        RangeDialogFragment rangeDialogFragment = new RangeDialogFragment();
        Pair[] arguments = new Pair[2];
        arguments[0] = new Pair<>("range_start", longRange.start);
        arguments[1] = new Pair<>("range_end", longRange.end);
        rangeDialogFragment.setArguments(BundleUtils.toBundle(arguments));
        // Request code 11, not the 10 that AddRangeAction uses, lets the sheet tell this path
        // apart when the result arrives.
        rangeDialogFragment.setTargetFragment(playingOrderBottomSheet, 11);
        // The tag is null, so the dialog cannot later be found by tag.
        rangeDialogFragment.show(playingOrderBottomSheet.getParentFragmentManager(), null);
        return Unit.INSTANCE;
    }
}
