/*
 * A bottom sheet dialog whose window gets a fixed width and height from dimension resources and is
 * pinned to the bottom centre of the screen.
 */
package app.editor;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalnono.videocollage.R;

import kotlin.jvm.internal.Intrinsics;

public final class SizedBottomSheetDialog extends BottomSheetDialog {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        int width = context.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_width);
        int height = context.getResources().getDimensionPixelSize(R.dimen.bottom_sheet_height);
        // Set after super.onCreate so the base dialog's own window layout does not overwrite these
        // values.
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        window.setLayout(width, height);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public SizedBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
