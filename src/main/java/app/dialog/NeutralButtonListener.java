package app.dialog;

import android.content.DialogInterface;

/**
 * Neutral button handler for the permission rationale dialog.
 */
public final class NeutralButtonListener implements DialogInterface.OnClickListener {
  public final PermissionRationaleDialog dialog;

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    ResultDialogFragment fragment = dialog;

    // Sends 0 so the receiver can tell this apart from the positive -1.
    fragment.sendResultCode(0);
  }

  public NeutralButtonListener(PermissionRationaleDialog dialog) {
    this.dialog = dialog;
  }
}
