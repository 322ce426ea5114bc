package app.collage.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.dalnono.videocollage.activities.collage_maker.CollageMakerActivity;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;
import app.ui.CellMode;

/**
 * Shows either the layout editing bars or the cell editing top bar, depending on the CellMode
 * ordinal.
 */
public final class EditingModeObserver implements Observer<CellMode> {
    public final CollageMakerActivity activity;

    public EditingModeObserver(CollageMakerActivity collageMakerActivity) {
        this.activity = collageMakerActivity;
    }

    @Override
    public final void onChanged(CellMode editingMode) {
        // No mode or the first mode shows the layout bars; the third shows the cell editing bar.
        if (editingMode != null) {
            // Branches follow enum declaration order, so reordering CellMode constants changes
            // which bars appear.
            int ordinal = editingMode.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    throw new NotImplementedError();
                }
                if (ordinal != 2) {
                    // Ordinals above 2 return without touching any bar.
                    return;
                }
                // Ordinal 2 hides both bottom bars and the layout top bar, leaving only the cell
                // editing top bar visible, then sets up the mute request.
                LinearLayout linearLayout = this.activity.getBinding().cellEditingBottomBar;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.cellEditingBottomBar");
                linearLayout.setVisibility(View.GONE);
                LinearLayout linearLayout2 = this.activity.getBinding().cellEditingTopBarView;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.cellEditingTopBarView");
                linearLayout2.setVisibility(View.VISIBLE);
                LinearLayout linearLayout3 = this.activity.getBinding().layoutEditingBottomBarView;
                Intrinsics.checkNotNullExpressionValue(linearLayout3, "binding.layoutEditingBottomBarView");
                linearLayout3.setVisibility(View.GONE);
                LinearLayout linearLayout4 = this.activity.getBinding().layoutEditingTopBarView;
                Intrinsics.checkNotNullExpressionValue(linearLayout4, "binding.layoutEditingTopBarView");
                linearLayout4.setVisibility(View.GONE);
                CollageMakerActivity.setupMuteRequest(this.activity);
                return;
            }
        }
        // Null or ordinal 0: cell editing bars hidden, layout editing bars visible (0 is
        // View.VISIBLE, 8 is View.GONE).
        LinearLayout linearLayout5 = this.activity.getBinding().cellEditingBottomBar;
        Intrinsics.checkNotNullExpressionValue(linearLayout5, "binding.cellEditingBottomBar");
        linearLayout5.setVisibility(View.GONE);
        LinearLayout linearLayout6 = this.activity.getBinding().cellEditingTopBarView;
        Intrinsics.checkNotNullExpressionValue(linearLayout6, "binding.cellEditingTopBarView");
        linearLayout6.setVisibility(View.GONE);
        LinearLayout linearLayout7 = this.activity.getBinding().layoutEditingBottomBarView;
        Intrinsics.checkNotNullExpressionValue(linearLayout7, "binding.layoutEditingBottomBarView");
        linearLayout7.setVisibility(View.VISIBLE);
        LinearLayout linearLayout8 = this.activity.getBinding().layoutEditingTopBarView;
        Intrinsics.checkNotNullExpressionValue(linearLayout8, "binding.layoutEditingTopBarView");
        linearLayout8.setVisibility(View.VISIBLE);
    }
}
