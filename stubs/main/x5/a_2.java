// Stand-in for the Google Mobile Ads SDK's full-screen ad (obfuscated names: b sets the content callback, d shows it). No ad ever fills, so showing one fails.
package x5;

import android.app.Activity;
import android.content.Context;

import o5.j_2;

public class a_2 {
    /** Loads a full-screen ad for the ad unit: no ad ever fills, so the load fails. */
    public static void c(Context context, String adUnitId, b_2 loadCallback) {
        loadCallback.b(new o5.a_2(3, "No fill.", "com.google.android.gms.ads"));
    }

    private j_2 callback;

    public void b(j_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        if (callback != null) {
            callback.b(new o5.a_2(0, "The ad is not ready.", "com.google.android.gms.ads"));
        }
    }
}
