package app.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.tasks.g_2;

/**
 * Calls callback.b(null) for every result and ignores the code and bundle; delivery happens on the
 * Handler given to the constructor.
 */
public final class ReviewResultReceiver extends ResultReceiver {

    public final g_2 callback;

    public ReviewResultReceiver(Handler handler, g_2 callback) {
        super(handler);
        this.callback = callback;
    }

    public final void onReceiveResult(int resultCode, Bundle bundle) {
        callback.b(null);
    }
}
