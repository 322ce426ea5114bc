// Stand-in for the Google Mobile Ads SDK's debug log: logs under the tag "Ads".
package app.playback;

import android.util.Log;

public class DebugLog {
    public static void log(String message) {
        Log.d("Ads", message);
    }
}
