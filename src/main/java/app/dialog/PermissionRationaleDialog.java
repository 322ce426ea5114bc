/*
 * Builds a message dialog from three strings kept in its arguments Bundle, so they survive the
 * fragment being recreated. newInstance writes them under the keys message, positive_text and
 * neutral_text, and onCreateDialog reads them back. The two button listeners receive this dialog
 * and do the result reporting.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.dalnono.videocollage.R;

/**
 * Tells why a storage permission is needed. The positive button answers RESULT_OK and the neutral
 * one RESULT_CANCELED, both to the target fragment or the activity, with the dialog's target
 * request code.
 */
public final class PermissionRationaleDialog extends ResultDialogFragment {

    /**
     * A null button text keeps the default, OK for the positive button and Cancel for the neutral
     * one.
     */
    public static PermissionRationaleDialog newInstance(String message, String positiveText, String neutralText) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("positive_text", positiveText);
        args.putString("neutral_text", neutralText);
        PermissionRationaleDialog dialog = new PermissionRationaleDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the dialog was made without newInstance
        // and so has no arguments.
        Bundle args = requireArguments();
        String positiveText = args.getString("positive_text");
        String neutralText = args.getString("neutral_text");
        // Only null falls back to the string resources; any other text, empty included, is used as
        // given.
        return new AlertDialog.Builder(requireContext())
                .setMessage(args.getString("message"))
                .setPositiveButton(positiveText != null ? positiveText : getString(R.string.ok), new PositiveButtonListener(this))
                .setNeutralButton(neutralText != null ? neutralText : getString(R.string.cancel), new NeutralButtonListener(this))
                .create();
    }
}
