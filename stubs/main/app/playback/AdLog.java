// Stand-in for the Google Mobile Ads SDK's logger: logs under the tag "Ads".
package app.playback;

import android.util.Log;

public class AdLog {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
