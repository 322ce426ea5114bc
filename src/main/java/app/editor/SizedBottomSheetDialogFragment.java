/*
 * A bottom sheet fragment whose dialog is a SizedBottomSheetDialog built from the fragment's
 * context and theme, so subclasses get the fixed-size window.
 */
package app.editor;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SizedBottomSheetDialogFragment extends BottomSheetDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new SizedBottomSheetDialog(requireContext(), getTheme());
    }
}
