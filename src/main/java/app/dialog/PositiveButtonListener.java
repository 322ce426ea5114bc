package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Positive button handler for the permission rationale dialog.
 */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {
  public final PermissionRationaleDialog dialog;

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // RESULT_OK marks the positive choice; the neutral button sends RESULT_CANCELED.
    dialog.sendResultCode(Activity.RESULT_OK);
  }

  public PositiveButtonListener(PermissionRationaleDialog dialog) {
    this.dialog = dialog;
  }
}
