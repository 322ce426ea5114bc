/*
 * Builds the error alert for this dialog fragment: the body is an inflated layout, the title a
 * string resource, and the OK button has no listener, so pressing it only dismisses the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalnono.videocollage.R;

public final class DecoderErrorDialog extends ResultDialogFragment {

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    LayoutInflater inflater = LayoutInflater.from(requireContext());
    View dialogView = inflater.inflate(R.layout.fragment_decoder_availability_error_dialog, null);
    AlertDialog alertDialog =
        new AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setTitle(R.string.an_error_happened)
            .setPositiveButton(R.string.ok, null)
            .create();

    return alertDialog;
  }
}
