// Stand-in for the Google Mobile Ads SDK's log utility (obfuscated name): f warns, j logs an error.
package app.playback;

import android.util.Log;

public class r0_2 {
    public static void f(String message) {
        Log.w("Ads", message);
    }

    public static void j(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
