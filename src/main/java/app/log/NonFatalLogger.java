/*
 * Both entry points do the same thing: logException just forwards to report, which writes one
 * warning under the NonFatal tag.
 */
package app.log;

import android.util.Log;

/**
 * The app's reporter of non-fatal errors: the exception is logged with its stack trace and the app
 * goes on.
 */
public final class NonFatalLogger {
    private static final String TAG = "NonFatal";

    private NonFatalLogger() {
    }

    public static void report(Exception e) {
        Log.w(TAG, "Non-fatal error", e);
    }

    public static void logException(Exception e) {
        report(e);
    }
}
