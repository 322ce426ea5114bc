// Stand-in for the Google Mobile Ads SDK's logger: logs under the tag "Ads".
package adlog;

import android.util.Log;

public class Logger {
    public static void logInfo(String message) {
        Log.i("Ads", message);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
