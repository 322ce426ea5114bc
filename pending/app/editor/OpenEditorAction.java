package app.editor;

import content.ItemHandle;
import core.Unit;
import app.dialog.RangeDialogFragment;
import functions.Action;
import app.util.LambdaBase;

/**
 * Opens the range dialog for a video with no start or end arguments. Unlike SelectRangeAction, it
 * leaves editingRange untouched.
 */
public final class OpenEditorAction extends LambdaBase implements Action {
    public final PlayingOrderBottomSheet fragment;
    public final ItemHandle videoContent;

    public OpenEditorAction(PlayingOrderBottomSheet playingOrderBottomSheet, ItemHandle videoContentHandle) {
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
        rangeDialogFragment.u0(playingOrderBottomSheet.t(), (String) null);
        return Unit.INSTANCE;
    }
}
