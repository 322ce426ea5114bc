package app.intent;

import android.content.Intent;

/**
 * Callback that receives a request code, a result code and the result Intent.
 */
public abstract interface ActivityResultListener{
	public abstract void onActivityResult2(int requestCode,int resultCode,Intent data);
}
