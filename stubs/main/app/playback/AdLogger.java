// Stand-in for the Google Mobile Ads SDK's logger.
package app.playback;

import android.util.Log;

public class AdLogger {
    public static void warn(String message) {
        Log.w("Ads", message);
    }
}
