package app.dialog;

import android.content.DialogInterface;

/**
 * Positive button handler for the permission rationale dialog.
 */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {
  public final PermissionRationaleDialog dialog;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    ResultDialogFragment fragment = dialog;

    // Result code -1 marks the positive choice; the neutral button sends 0.
    fragment.sendResultCode(-1);
  }

  public PositiveButtonListener(PermissionRationaleDialog dialog) {
    this.dialog = dialog;
  }
}
