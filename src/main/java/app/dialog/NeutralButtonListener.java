package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Neutral button handler for the permission rationale dialog.
 */
public final class NeutralButtonListener implements DialogInterface.OnClickListener {
  public final PermissionRationaleDialog dialog;

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // Sends RESULT_CANCELED so the receiver can tell this apart from the positive RESULT_OK.
    dialog.sendResultCode(Activity.RESULT_CANCELED);
  }

  public NeutralButtonListener(PermissionRationaleDialog dialog) {
    this.dialog = dialog;
  }
}
