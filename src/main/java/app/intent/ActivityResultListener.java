/*
 * Callback receiving a dialog's request code, result code and result Intent.
 */
package app.intent;

import android.content.Intent;

public abstract interface ActivityResultListener{
	public abstract void onDialogResult(int requestCode,int resultCode,Intent data);
}
