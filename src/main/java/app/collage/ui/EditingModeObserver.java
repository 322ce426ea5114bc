/*
 * Switches the collage maker's toolbars when the editing mode changes. Each change shows either
 * the layout-editing bars or the cell-editing top bar, and hides the others. Every bar is read
 * from the activity's binding at the time of the call.
 */
package app.collage.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.dalnono.videocollage.activities.collage_maker.CollageMakerActivity;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;
import app.ui.CellMode;

public final class EditingModeObserver implements Observer<CellMode> {
    public final CollageMakerActivity activity;

    public EditingModeObserver(CollageMakerActivity collageMakerActivity) {
        this.activity = collageMakerActivity;
    }

    @Override
    public final void onChanged(CellMode editingMode) {
        // No mode or the first mode shows the layout bars; the third shows the cell editing bar.
        if (editingMode != null) {
            // Mode is picked by enum position: 0 for layout bars, 1 unsupported, 2 for cell
            // editing.
            int ordinal = editingMode.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    // Position 1 throws instead of changing any bar.
                    throw new NotImplementedError();
                }
                // Any position above 2 returns and leaves every bar as it was.
                if (ordinal != 2) {
                    return;
                }
                // Cell editing shows only the cell top bar; the cell bottom bar and both layout
                // bars are hidden.
                LinearLayout cellEditingBottomBar = this.activity.getBinding().cellEditingBottomBar;
                Intrinsics.checkNotNullExpressionValue(cellEditingBottomBar, "binding.cellEditingBottomBar");
                cellEditingBottomBar.setVisibility(View.GONE);
                LinearLayout cellEditingTopBar = this.activity.getBinding().cellEditingTopBarView;
                Intrinsics.checkNotNullExpressionValue(cellEditingTopBar, "binding.cellEditingTopBarView");
                cellEditingTopBar.setVisibility(View.VISIBLE);
                LinearLayout layoutEditingBottomBar = this.activity.getBinding().layoutEditingBottomBarView;
                Intrinsics.checkNotNullExpressionValue(layoutEditingBottomBar, "binding.layoutEditingBottomBarView");
                layoutEditingBottomBar.setVisibility(View.GONE);
                LinearLayout layoutEditingTopBar = this.activity.getBinding().layoutEditingTopBarView;
                Intrinsics.checkNotNullExpressionValue(layoutEditingTopBar, "binding.layoutEditingTopBarView");
                layoutEditingTopBar.setVisibility(View.GONE);
                // Runs after the bars are switched, and only on the cell editing path.
                CollageMakerActivity.setupMuteRequest(this.activity);
                return;
            }
        }
        // Reached for a null mode or position 0: both layout bars are shown, both cell bars
        // hidden.
        LinearLayout cellEditingBottomBar = this.activity.getBinding().cellEditingBottomBar;
        Intrinsics.checkNotNullExpressionValue(cellEditingBottomBar, "binding.cellEditingBottomBar");
        cellEditingBottomBar.setVisibility(View.GONE);
        LinearLayout cellEditingTopBar = this.activity.getBinding().cellEditingTopBarView;
        Intrinsics.checkNotNullExpressionValue(cellEditingTopBar, "binding.cellEditingTopBarView");
        cellEditingTopBar.setVisibility(View.GONE);
        LinearLayout layoutEditingBottomBar = this.activity.getBinding().layoutEditingBottomBarView;
        Intrinsics.checkNotNullExpressionValue(layoutEditingBottomBar, "binding.layoutEditingBottomBarView");
        layoutEditingBottomBar.setVisibility(View.VISIBLE);
        LinearLayout layoutEditingTopBar = this.activity.getBinding().layoutEditingTopBarView;
        Intrinsics.checkNotNullExpressionValue(layoutEditingTopBar, "binding.layoutEditingTopBarView");
        layoutEditingTopBar.setVisibility(View.VISIBLE);
    }
}
