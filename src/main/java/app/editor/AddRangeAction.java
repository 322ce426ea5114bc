/*
 * A no-argument action that records which video the sheet is editing and then shows a new
 * RangeDialogFragment targeted at that sheet. editingContent is set before show, so it already
 * holds this video by the time the dialog starts.
 */
package app.editor;

import media.ItemHandle;
import kotlin.Unit;
import app.dialog.RangeDialogFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Opens the range dialog for a video with no start or end arguments. Unlike SelectRangeAction, it
 * leaves editingRange untouched.
 */
public final class AddRangeAction extends Lambda implements Function0 {
    public final PlayingOrderBottomSheet fragment;
    public final ItemHandle videoContent;

    public AddRangeAction(PlayingOrderBottomSheet playingOrderBottomSheet, ItemHandle videoContentHandle) {
        super(0);
        this.fragment = playingOrderBottomSheet;
        this.videoContent = videoContentHandle;
    }

    @Override
    public Object invoke() {
        PlayingOrderBottomSheet playingOrderBottomSheet = this.fragment;
        playingOrderBottomSheet.editingContent = this.videoContent;
        RangeDialogFragment rangeDialogFragment = new RangeDialogFragment();
        // Request code 10 marks this path in the sheet's result handling.
        rangeDialogFragment.setTargetFragment(playingOrderBottomSheet, 10);
        // The parent fragment manager hosts the dialog; no tag is given, so the dialog cannot be
        // found by tag.
        rangeDialogFragment.show(playingOrderBottomSheet.getParentFragmentManager(), null);
        return Unit.INSTANCE;
    }
}
